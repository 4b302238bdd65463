package unnamed;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

/**
 * The connection of one API key in a {@link ClientManager}: it builds the API's client, connects
 * it when a call arrives, runs the calls once connected and keeps the listeners registered on it.
 * Everything here runs on the manager's handler thread.
 */
public final class ApiConnection<O extends Api.ApiOptions>
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public final ClientManager manager;
    public final GoogleApi<O> api;
    public final Api.Client client;
    public final Queue<ApiExceptions> pending = new LinkedList<>();
    public final Map<ListenerHolder.ListenerKey<?>, ListenerEntry> listeners = new HashMap<>();
    /** Set when the connection was suspended, so the next connection registers the kept listeners again. */
    public boolean resumed;

    public ApiConnection(ClientManager manager, GoogleApi<O> api) {
        this.manager = manager;
        this.api = api;
        this.client = api.createClient(manager.handler.getLooper(), this);
    }

    /** Runs the call now when the client is connected, else queues it and connects. */
    public final void run(ApiExceptions call) {
        if (this.client.isConnected()) {
            runNow(call);
            return;
        }
        this.pending.add(call);
        connect();
    }

    public final void connect() {
        if (this.client.isConnected() || this.client.isConnecting()) {
            return;
        }
        this.client.connect(result -> {
            // A bound service is asked for the API's interface; the client then reports onConnected.
            if (result.isSuccess()) {
                this.client.getRemoteService(null, this.client.getScopesForConnectionlessNonSignIn());
            } else {
                onConnectionFailed(result);
            }
        });
    }

    public final void runNow(ApiExceptions call) {
        try {
            call.run(this);
        } catch (DeadObjectException e) {
            // Disconnected first, so the suspension's reconnect finds the client down.
            this.client.disconnect(e.toString());
            onConnectionSuspended(GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED);
        }
    }

    public final boolean onHandlerThread() {
        return Looper.myLooper() == this.manager.handler.getLooper();
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        if (onHandlerThread()) {
            connected();
        } else {
            this.manager.handler.post(this::connected);
        }
    }

    @SuppressWarnings("unchecked")
    public final void connected() {
        if (this.resumed) {
            this.resumed = false;
            for (ListenerEntry entry : this.listeners.values()) {
                try {
                    entry.register.registerListener(this.client, new TaskCompletionSource<Void>());
                } catch (RemoteException e) {
                    this.client.disconnect(e.toString());
                    return;
                }
            }
        }
        while (this.client.isConnected() && !this.pending.isEmpty()) {
            runNow(this.pending.remove());
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        if (onHandlerThread()) {
            failed(result);
        } else {
            this.manager.handler.post(() -> failed(result));
        }
    }

    /**
     * Every waiting call fails with the connection's result; an activity using the API may resolve
     * it. A client may report one failure twice; with nothing left waiting the second is dropped.
     */
    public final void failed(ConnectionResult result) {
        if (this.pending.isEmpty()) {
            return;
        }
        this.manager.resolve(this.api.getClientKey(), result);
        Status status = new Status(result, "API " + this.api.getClientKey().zaa() + " failed to connect: " + result);
        while (!this.pending.isEmpty()) {
            this.pending.remove().onFailure(status);
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        if (onHandlerThread()) {
            dispatch(this, cause);
        } else {
            this.manager.handler.post(new TaskRunnable(this, cause));
        }
    }

    /**
     * A suspended connection tells its listeners and connects again when calls wait or listeners
     * are kept; those listeners are registered again once it is back.
     */
    public static void dispatch(ApiConnection<?> connection, int cause) {
        connection.resumed = true;
        for (ListenerEntry entry : connection.listeners.values()) {
            entry.onSuspended.run();
        }
        if (!connection.pending.isEmpty() || !connection.listeners.isEmpty()) {
            connection.connect();
        }
    }
}
