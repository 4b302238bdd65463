package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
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
 * and reports its result. Each client reports through its {@link zat} entry. There is no sign-in
 * client here: clients get their service without an account.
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
    public boolean connecting;
    public boolean connected;
    /** Clients still to report onConnected while connecting. */
    public int remaining;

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
            if (this.connecting || this.connected) {
                return;
            }
            this.connecting = true;
            this.remaining = this.clients.size();
            if (this.remaining == 0) {
                connectedAll();
                return;
            }
            for (Api.Client client : this.clients.values()) {
                client.connect(result -> {
                    // A bound service is asked for the API's interface; the client then reports onConnected.
                    if (result.isSuccess()) {
                        client.getRemoteService(null, client.getScopesForConnectionlessNonSignIn());
                    } else {
                        zaa(result, this.apisByClient.get(client), isRequired(this.apisByClient.get(client)));
                    }
                });
            }
        } finally {
            this.lock.unlock();
        }
    }

    public final boolean isRequired(Api<?> api) {
        Boolean required = api == null ? null : this.requiredClients.get(api);
        return required == null || required;
    }

    /** Called with the lock held once the last client has connected. */
    public final void connectedAll() {
        this.connecting = false;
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
            if (this.connecting && --this.remaining == 0) {
                connectedAll();
            }
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void zaa(ConnectionResult result, Api api, boolean required) {
        this.lock.lock();
        try {
            if (!this.connecting) {
                return;
            }
            if (!required) {
                // An optional API stays unconnected; its calls fail when they are run.
                if (--this.remaining == 0) {
                    connectedAll();
                }
                return;
            }
            disconnect();
            this.callbacks.onConnectionFailed(result);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        this.lock.lock();
        try {
            if (!this.connected) {
                return;
            }
            this.connected = false;
            this.callbacks.onConnectionSuspended(cause, false);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void disconnect() {
        this.lock.lock();
        try {
            this.connecting = false;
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

    /** No sign-in client runs here, so no capability of it is available. */
    @Override
    public final boolean isCapabilityAvailable(SignInConnectionListener capability) {
        return false;
    }

    /** No sign-in client runs here, so there is nothing to sign out. */
    @Override
    public final void stop() {
    }

    /** No sign-in waits here on the released callbacks. */
    @Override
    public final void onCallbacksReleased() {
    }
}
