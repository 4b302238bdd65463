package unnamed;

import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of a client bound to a remote service. It keeps the connection state (1 disconnected,
 * 2 connecting, 3 connecting again after a failed bind, 4 connected, 5 suspended), the counter
 * that tells the messages of an earlier connection apart, the last failure, the pending
 * {@link ReleasableRef}s, and the callbacks told of failures and suspensions. Its
 * {@link ConnectionHandler} runs the connection messages on the client's looper.
 */
public abstract class BaseClient {
    public final AtomicInteger connectionCounter = new AtomicInteger();
    public final ConnectionHandler handler;
    public final BaseGmsClient.BaseConnectionCallbacks connectionCallbacks;
    public BaseGmsClient.ConnectionProgressReportCallbacks progressCallbacks;
    public final ArrayList<ReleasableRef> releasables = new ArrayList<>();
    public final Object stateLock = new Object();
    public int state = 1;
    public IInterface service;
    public ConnectionResult lastFailure;
    public boolean retried;

    public BaseClient(Looper looper, BaseGmsClient.BaseConnectionCallbacks connectionCallbacks,
            BaseGmsClient.ConnectionProgressReportCallbacks progressCallbacks) {
        this.handler = new ConnectionHandler(this, looper);
        this.connectionCallbacks = connectionCallbacks;
        this.progressCallbacks = progressCallbacks;
    }

    /** Whether a failed bind is tried once more instead of reported; no by default. */
    public boolean shouldHandleFailure() {
        return false;
    }

    public abstract void onConnectionFailed(ConnectionResult result);

    public abstract void onSuspended(int cause);

    public final boolean isConnected() {
        synchronized (this.stateLock) {
            return this.state == 4;
        }
    }

    public final boolean isConnecting() {
        synchronized (this.stateLock) {
            return this.state == 2 || this.state == 3;
        }
    }

    public static ConnectionResult getLastFailure(BaseClient client) {
        return client.lastFailure;
    }

    public static void setLastFailure(BaseClient client, ConnectionResult result) {
        client.lastFailure = result;
    }

    /** A failed bind is tried again once per connection: state 3 marks the retry. */
    public static boolean shouldRetry(BaseClient client) {
        return client.shouldHandleFailure();
    }

    public static boolean isRetryBlocked(BaseClient client) {
        return client.retried;
    }

    public static BaseGmsClient.BaseConnectionCallbacks getConnectionCallbacks(BaseClient client) {
        return client.connectionCallbacks;
    }

    public static ArrayList<ReleasableRef> getReleasables(BaseClient client) {
        return client.releasables;
    }

    /** Moves to the state with its service (kept only while connected). */
    public static void setState(BaseClient client, int state, IInterface service) {
        synchronized (client.stateLock) {
            client.state = state;
            client.service = state == 4 ? service : null;
            if (state == 3) {
                client.retried = true;
            } else if (state == 1) {
                client.retried = false;
            }
        }
    }

    /** Moves from one state to another, only if the client is still in the first. */
    public static boolean replaceState(BaseClient client, int from, int to, IInterface service) {
        synchronized (client.stateLock) {
            if (client.state != from) {
                return false;
            }
            setState(client, to, service);
            return true;
        }
    }
}
