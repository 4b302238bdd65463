package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.SignInConnectionListener;
import com.google.android.gms.common.api.internal.zat;
import com.google.android.gms.common.api.internal.zau;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.SignInOptions;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.locks.Lock;

/**
 * Connects every client of a {@link GoogleApiClientManager} together: its callbacks hear that it is
 * connected once each client has connected, and a required client that fails disconnects them all
 * and reports its result. Each client reports through its {@link zat} entry; while connecting,
 * the {@link TaskOwner} phase does the work, signing in first when a client requires it.
 */
public final class StandardDelegate implements ConnectionDelegate, zau {
    public final Context context;
    public final Lock lock;
    public final Looper looper;
    public final ApiAvailability availability;
    public final Map<Api.AnyClientKey<?>, Api.Client> clients;
    public final ClientSettings settings;
    public final Map<Api<?>, Boolean> requiredClients;
    public final Api.AbstractClientBuilder<? extends ClientCallbacks, SignInOptions> signInBuilder;
    public final ConnectionEvents callbacks;
    public final Map<Api.Client, Api<?>> apisByClient = new HashMap<>();
    public final Queue<BaseImplementation.ApiMethodImpl<?, ?>> waiting = new LinkedList<>();
    public final Handler handler;
    /** The connecting phase, null when not connecting. */
    public TaskOwner connectingState;
    public boolean connected;
    /** The sign-in client of the last connection, null when none was needed. */
    public ClientCallbacks signInClient;

    public StandardDelegate(Context context, GoogleApiClientManager manager, Lock lock, Looper looper, ApiAvailability availability,
            Map<Api.AnyClientKey<?>, Api.Client> clients, ClientSettings settings, Map<Api<?>, Boolean> requiredClients,
            Api.AbstractClientBuilder<? extends ClientCallbacks, SignInOptions> signInBuilder, ArrayList<zat> entries,
            ConnectionEvents callbacks) {
        this.context = context;
        this.lock = lock;
        this.looper = looper;
        this.availability = availability;
        this.clients = clients;
        this.settings = settings;
        this.requiredClients = requiredClients;
        this.signInBuilder = signInBuilder;
        this.callbacks = callbacks;
        this.handler = new Handler(looper);
        for (Api<?> api : requiredClients.keySet()) {
            Api.Client client = clients.get(api.zab());
            if (client != null) {
                this.apisByClient.put(client, api);
            }
        }
        for (zat entry : entries) {
            entry.zaa(this);
        }
    }

    @Override
    public final void connect() {
        this.lock.lock();
        try {
            if (this.connectingState != null || this.connected) {
                return;
            }
            this.connectingState = new TaskOwner(this);
            this.connectingState.begin();
        } finally {
            this.lock.unlock();
        }
    }

    public final boolean isRequired(Api<?> api) {
        Boolean required = api == null ? null : this.requiredClients.get(api);
        return required == null || required;
    }

    /** Runs the task on the looper while its connecting phase lasts. */
    public final void post(DelegateTask task) {
        this.handler.post(() -> task.runIn(this));
    }

    /** Called with the lock held once the last client has connected. */
    public final void connectedAll() {
        this.connectingState = null;
        this.connected = true;
        while (!this.waiting.isEmpty()) {
            execute((BaseImplementation.ApiMethodImpl) this.waiting.remove());
        }
        this.callbacks.onConnected(null);
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        this.lock.lock();
        try {
            if (this.connectingState != null) {
                this.connectingState.onConnected(connectionHint);
            }
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void zaa(ConnectionResult result, Api api, boolean required) {
        this.lock.lock();
        try {
            if (this.connectingState != null) {
                this.connectingState.registerListener(result, api, required);
            }
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        this.lock.lock();
        try {
            if (this.connectingState != null) {
                this.connectingState.onConnectionSuspended(cause);
            } else if (this.connected) {
                this.connected = false;
                this.callbacks.onConnectionSuspended(cause, false);
            }
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void disconnect() {
        this.lock.lock();
        try {
            if (this.connectingState != null) {
                this.connectingState.disconnect();
                this.connectingState = null;
            }
            stop();
            this.connected = false;
            while (!this.waiting.isEmpty()) {
                this.waiting.remove().cancel();
            }
            for (Api.Client client : this.clients.values()) {
                client.disconnect();
            }
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        for (Map.Entry<Api.Client, Api<?>> entry : this.apisByClient.entrySet()) {
            writer.append(prefix).append(entry.getValue().zad()).println(":");
            entry.getKey().dump(prefix + "  ", fd, writer, args);
        }
    }

    @Override
    public final <A extends Api.AnyClient, R extends Result, T extends BaseImplementation.ApiMethodImpl<R, A>> T enqueue(T action) {
        this.lock.lock();
        try {
            if (this.connected) {
                return execute(action);
            }
            if (this.connectingState != null) {
                return this.connectingState.enqueue(action);
            }
            this.waiting.add(action);
            return action;
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>> T execute(T action) {
        this.lock.lock();
        try {
            if (!this.connected) {
                if (this.connectingState != null) {
                    return this.connectingState.execute(action);
                }
                throw new IllegalStateException("not connected");
            }
            Api.Client client = this.clients.get(action.getClientKey());
            if (!client.isConnected()) {
                action.setFailedResult(new Status(CommonStatusCodes.API_NOT_CONNECTED));
                return action;
            }
            try {
                action.run((A) client);
            } catch (DeadObjectException e) {
                onConnectionSuspended(GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED);
            }
            return action;
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final boolean isConnected() {
        return this.connected;
    }

    /** No capability of the sign-in client is offered to callers. */
    @Override
    public final boolean isCapabilityAvailable(SignInConnectionListener capability) {
        return false;
    }

    /** Signs out: the sign-in client of the last connection is disconnected. */
    @Override
    public final void stop() {
        if (this.signInClient != null) {
            this.signInClient.disconnect();
            this.signInClient = null;
        }
    }

    /** No sign-in waits here on the released callbacks. */
    @Override
    public final void onCallbacksReleased() {
    }
}
