package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.SignInConnectionListener;
import com.google.android.gms.common.api.internal.zat;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.SignInOptions;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;

/**
 * The delegate of sign-in mode 2: the clients that require sign-in and the others connect as two
 * {@link StandardDelegate}s, and the manager hears of the pair once both halves have a result.
 */
public final class CompositeClient implements ConnectionDelegate {
    public final GoogleApiClientManager manager;
    public final Lock lock;
    public StandardDelegate plain;
    public StandardDelegate signIn;
    public ConnectionResult plainResult;
    public ConnectionResult signInResult;
    public boolean suspendPending;

    public CompositeClient(GoogleApiClientManager manager, Lock lock) {
        this.manager = manager;
        this.lock = lock;
    }

    public static CompositeClient create(Context context, GoogleApiClientManager manager, Lock lock, Looper looper,
            ApiAvailability availability, Map<Api.AnyClientKey<?>, Api.Client> clients, ClientSettings settings,
            Map<Api<?>, Boolean> requiredClients, Api.AbstractClientBuilder<? extends ClientCallbacks, SignInOptions> signInBuilder,
            ArrayList<zat> entries) {
        Map<Api.AnyClientKey<?>, Api.Client> plainClients = new HashMap<>();
        Map<Api.AnyClientKey<?>, Api.Client> signInClients = new HashMap<>();
        for (Map.Entry<Api.AnyClientKey<?>, Api.Client> entry : clients.entrySet()) {
            (entry.getValue().requiresSignIn() ? signInClients : plainClients).put(entry.getKey(), entry.getValue());
        }
        Map<Api<?>, Boolean> plainApis = new HashMap<>();
        Map<Api<?>, Boolean> signInApis = new HashMap<>();
        for (Map.Entry<Api<?>, Boolean> entry : requiredClients.entrySet()) {
            (signInClients.containsKey(entry.getKey().zab()) ? signInApis : plainApis).put(entry.getKey(), entry.getValue());
        }
        ArrayList<zat> plainEntries = new ArrayList<>();
        ArrayList<zat> signInEntries = new ArrayList<>();
        for (zat entry : entries) {
            (signInApis.containsKey(entry.zaa) ? signInEntries : plainEntries).add(entry);
        }
        CompositeClient composite = new CompositeClient(manager, lock);
        composite.plain = new StandardDelegate(context, manager, lock, looper, availability, plainClients, settings, plainApis,
                signInBuilder, plainEntries, new ConnectionCallbacks(composite, null));
        composite.signIn = new StandardDelegate(context, manager, lock, looper, availability, signInClients, settings, signInApis,
                signInBuilder, signInEntries, new SignInHalfCallbacks(composite));
        return composite;
    }

    public static Lock getLock(CompositeClient client) {
        return client.lock;
    }

    public static void setConnectionResult(CompositeClient client, ConnectionResult result) {
        client.plainResult = result;
    }

    public static boolean isSuspendPending(CompositeClient client) {
        return client.suspendPending;
    }

    public static void setSuspendPending(CompositeClient client, boolean pending) {
        client.suspendPending = pending;
    }

    /** The half that has not reported the suspension yet. */
    public static StandardDelegate getCallbacks(CompositeClient client) {
        return client.signIn;
    }

    /** Both halves are suspended: the manager hears of it once and the results are cleared. */
    public static void handleSuspension(CompositeClient client, int cause, boolean assumeConnected) {
        client.plainResult = null;
        client.signInResult = null;
        client.manager.onConnectionSuspended(cause, assumeConnected);
    }

    /**
     * Once both halves have a result, the manager hears that the pair connected, or the first
     * failure; the other half is then disconnected.
     */
    public static void updateConnectionState(CompositeClient client) {
        if (client.plainResult == null || client.signInResult == null) {
            return;
        }
        if (client.plainResult.isSuccess() && client.signInResult.isSuccess()) {
            client.manager.onConnected(null);
        } else if (!client.plainResult.isSuccess()) {
            client.signIn.disconnect();
            client.manager.onConnectionFailed(client.plainResult);
        } else {
            client.plain.disconnect();
            client.manager.onConnectionFailed(client.signInResult);
        }
    }

    public final StandardDelegate delegateOf(Api.AnyClientKey<?> key) {
        return this.signIn.clients.containsKey(key) ? this.signIn : this.plain;
    }

    @Override
    public final void connect() {
        this.plainResult = null;
        this.signInResult = null;
        this.plain.connect();
        this.signIn.connect();
    }

    @Override
    public final void disconnect() {
        this.plainResult = null;
        this.signInResult = null;
        this.plain.disconnect();
        this.signIn.disconnect();
    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        this.plain.dump(prefix, fd, writer, args);
        this.signIn.dump(prefix, fd, writer, args);
    }

    @Override
    public final <A extends Api.AnyClient, R extends Result, T extends BaseImplementation.ApiMethodImpl<R, A>> T enqueue(T action) {
        return delegateOf(action.getClientKey()).enqueue(action);
    }

    @Override
    public final <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>> T execute(T action) {
        return delegateOf(action.getClientKey()).execute(action);
    }

    @Override
    public final boolean isConnected() {
        return this.plain.isConnected() && this.signIn.isConnected();
    }

    @Override
    public final boolean isCapabilityAvailable(SignInConnectionListener capability) {
        return this.signIn.isCapabilityAvailable(capability);
    }

    @Override
    public final void stop() {
        this.signIn.stop();
    }

    @Override
    public final void onCallbacksReleased() {
        this.signIn.onCallbacksReleased();
    }
}
