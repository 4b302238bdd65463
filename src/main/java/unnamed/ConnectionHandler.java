/*
 * Dispatches a client's connection-lifecycle messages on a looper thread. Each message carries in
 * arg1 the client's connection counter from when it was posted, and a mismatch means it belongs to
 * an earlier connection. Kinds 3, 4 and 5 build a ConnectionResult and report it first to the
 * progress callbacks, then to the client's onConnectionFailed. Kind 6 sets state 5, notifies
 * suspension, then calls replaceState from 5 to 1. Kinds 1, 2 and 7 carry a ReleasableRef in obj
 * that is either completed or released.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

import com.telnenor.security.StringDecrypter;

public final class ConnectionHandler extends LooperHandler {
    /**
     * Shared client that supplies the connection counter, the connection state, the last failure
     * and the callbacks consulted below.
     */
    public final BaseClient client;

    public ConnectionHandler(BaseClient client, Looper looper) {
        super(looper);
        this.client = client;
    }

    /**
     * Expects message.obj to be a ReleasableRef; finalizes the resource before unregistering the
     * reference, in that order.
     */
    public static final void completeMessage(Message message) {
        ReleasableRef releasableRef = (ReleasableRef) message.obj;
        releasableRef.finalizeResource();
        releasableRef.unregister();
    }

    /**
     * Kinds 1, 2 and 7 are the ones whose obj is treated as a ReleasableRef when they are
     * completed or released.
     */
    public static final boolean isConnectionMessage(Message message) {
        int what = message.what;
        return what == 2 || what == 1 || what == 7;
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        // Messages from an earlier connection are only completed, never handled.
        if (this.client.connectionCounter.get() != message.arg1) {
            // A stale message of any other kind is dropped with nothing completed.
            if (ConnectionHandler.isConnectionMessage(message)) {
                ConnectionHandler.completeMessage(message);
            }
        } else if ((what == 1 || what == 7 || ((what == 4 && !this.client.shouldHandleFailure()) || what == 5)) && !this.client.isConnecting()) {
            ConnectionHandler.completeMessage(message);
        } else {
            int messageType = message.what;
            if (messageType == 4) {
                // arg2 is the status code; it becomes the client's last failure before the retry
                // check reads it.
                BaseClient.setLastFailure(this.client, new ConnectionResult(message.arg2));
                // When a retry is allowed and not blocked, the client moves to state 3 and nothing
                // is reported.
                if (BaseClient.shouldRetry(this.client) && !BaseClient.isRetryBlocked(this.client)) {
                    BaseClient.setState(this.client, 3, null);
                    return;
                }
                // With no stored failure, ConnectionResult(8) is reported instead.
                ConnectionResult result = BaseClient.getLastFailure(this.client) != null ? BaseClient.getLastFailure(this.client) : new ConnectionResult(8);
                this.client.progressCallbacks.onReportServiceBinding(result);
                this.client.onConnectionFailed(result);
            } else if (messageType == 5) {
                // Kind 5 records no new failure and reports whatever is stored, or
                // ConnectionResult(8) when nothing is stored.
                ConnectionResult result = BaseClient.getLastFailure(this.client) != null ? BaseClient.getLastFailure(this.client) : new ConnectionResult(8);
                this.client.progressCallbacks.onReportServiceBinding(result);
                this.client.onConnectionFailed(result);
            } else if (messageType == 3) {
                // obj is optional; anything that is not a PendingIntent leaves the result without
                // a resolution intent.
                Object obj = message.obj;
                PendingIntent intent = null;
                if (obj instanceof PendingIntent) {
                    intent = (PendingIntent) obj;
                }
                ConnectionResult result = new ConnectionResult(message.arg2, intent);
                this.client.progressCallbacks.onReportServiceBinding(result);
                this.client.onConnectionFailed(result);
            } else if (messageType == 6) {
                // State 5 is set before any callback runs, so the callbacks see the client in that
                // state; arg2 is passed on as the suspension cause.
                BaseClient.setState(this.client, 5, null);
                BaseClient baseClient = this.client;
                // Connection callbacks may be absent, and the client's own onSuspended runs either
                // way.
                if (BaseClient.getConnectionCallbacks(baseClient) != null) {
                    BaseClient.getConnectionCallbacks(baseClient).onConnectionSuspended(message.arg2);
                }
                this.client.onSuspended(message.arg2);
                // Called only after both notifications, moving the state from 5 to 1.
                BaseClient.replaceState(this.client, 5, 1, null);
            } else if (messageType == 2 && !this.client.isConnected()) {
                ConnectionHandler.completeMessage(message);
            } else if (ConnectionHandler.isConnectionMessage(message)) {
                ((ReleasableRef) message.obj).release();
            } else {
                // Any other kind is logged with Log.wtf with the kind appended, and a new
                // Exception supplies the stack trace.
                int unhandledWhat = message.what;
                Log.wtf(StringDecrypter.decrypt("}~u|x"), StringDecrypter.decrypt("}~u|y") + unhandledWhat, new Exception());
            }
        }
    }
}
