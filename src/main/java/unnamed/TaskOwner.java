package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.ArrayList;
import java.util.List;

/**
 * The connecting phase of a {@link StandardDelegate}: it connects each client and, when a client
 * requires sign-in, first signs in through the sign-in client the delegate builds; those clients
 * get their service with the signed-in account. The delegate is connected once every client has
 * reported onConnected.
 */
public final class TaskOwner implements ApiClientCallbacks {
    public final StandardDelegate delegate;
    /** Clients still to report onConnected. */
    public int remaining;
    /** Sign-in clients that were bound before the sign-in answered. */
    public final List<Api.Client> waitingForSignIn = new ArrayList<>();
    public boolean signedIn;
    public IAccountAccessor account;

    public TaskOwner(StandardDelegate delegate) {
        this.delegate = delegate;
    }

    public final boolean needsSignIn() {
        if (this.delegate.settings == null || this.delegate.signInBuilder == null) {
            return false;
        }
        for (Api.Client client : this.delegate.clients.values()) {
            if (client.requiresSignIn()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void begin() {
        this.remaining = this.delegate.clients.size();
        if (this.remaining == 0) {
            this.delegate.connectedAll();
            return;
        }
        if (needsSignIn()) {
            startSignIn();
        }
        for (Api.Client client : this.delegate.clients.values()) {
            if (this.delegate.connectingState != this) {
                // A client failed at once and the connection was given up.
                return;
            }
            client.connect(result -> {
                this.delegate.lock.lock();
                try {
                    if (this.delegate.connectingState != this) {
                        return;
                    }
                    if (!result.isSuccess()) {
                        Api<?> api = this.delegate.apisByClient.get(client);
                        registerListener(result, api, this.delegate.isRequired(api));
                    } else if (client.requiresSignIn() && this.delegate.signInClient != null && !this.signedIn) {
                        this.waitingForSignIn.add(client);
                    } else {
                        getService(client);
                    }
                } finally {
                    this.delegate.lock.unlock();
                }
            });
        }
    }

    /** A bound service is asked for the API's interface; the client then reports onConnected. */
    public final void getService(Api.Client client) {
        if (client.requiresSignIn() && this.signedIn) {
            client.getRemoteService(this.account, this.delegate.settings.getAllRequestedScopes());
        } else {
            client.getRemoteService(null, client.getScopesForConnectionlessNonSignIn());
        }
    }

    public final void startSignIn() {
        ClientCallbacks signInClient = this.delegate.signInBuilder.buildClient(this.delegate.context, this.delegate.looper,
                this.delegate.settings, this.delegate.settings.zaa(), new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle hint) {
                        // The account request goes out once the sign-in service is bound.
                        ClientCallbacks current = TaskOwner.this.delegate.signInClient;
                        if (current != null) {
                            current.onResult(new TaskContext(TaskOwner.this.delegate, TaskOwner.this));
                        }
                    }

                    @Override
                    public void onConnectionSuspended(int cause) {
                        TaskOwner.this.delegate.post(new SignInFailure(TaskOwner.this, new ConnectionResult(ConnectionResult.INTERNAL_ERROR)));
                    }
                }, result -> this.delegate.post(new SignInFailure(this, result)));
        this.delegate.signInClient = signInClient;
        // The sign-in client's own connect.
        signInClient.onConnectionSuspended();
    }

    /** The sign-in service answered: the waiting clients get their service, or the connection fails. */
    public static void notifyCompletion(TaskOwner owner, ResultWrapper response) {
        ConnectionResult result = response.result;
        if (result == null || !result.isSuccess()) {
            owner.fail(result == null ? new ConnectionResult(ConnectionResult.INTERNAL_ERROR) : result);
            return;
        }
        owner.signedIn = true;
        owner.account = response.accountService == null ? null : IAccountAccessor.Stub.asInterface(response.accountService);
        for (Api.Client client : owner.waitingForSignIn) {
            owner.getService(client);
        }
        owner.waitingForSignIn.clear();
    }

    public final void fail(ConnectionResult result) {
        this.delegate.disconnect();
        this.delegate.callbacks.onConnectionFailed(result);
    }

    @Override
    public final void onConnected(Bundle bundle) {
        if (--this.remaining == 0) {
            this.delegate.connectedAll();
        }
    }

    /** A client failed to connect: a required one fails the connection, an optional one stays unconnected. */
    @Override
    public final void registerListener(ConnectionResult result, Api<?> api, boolean required) {
        if (required) {
            fail(result);
        } else if (--this.remaining == 0) {
            this.delegate.connectedAll();
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        fail(new ConnectionResult(ConnectionResult.INTERNAL_ERROR));
    }

    @Override
    public final <A extends Api.AnyClient, R extends Result, T extends BaseImplementation.ApiMethodImpl<R, A>> T enqueue(T action) {
        this.delegate.waiting.add(action);
        return action;
    }

    @Override
    public final <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>> T execute(T action) {
        throw new IllegalStateException("not connected");
    }

    @Override
    public final void disconnect() {
        this.waitingForSignIn.clear();
    }

    @Override
    public final boolean isConnected() {
        return false;
    }

    /** A failure of the sign-in client, run on the delegate's looper while this phase lasts. */
    public static final class SignInFailure extends DelegateTask {
        public final ConnectionResult result;

        public SignInFailure(TaskOwner owner, ConnectionResult result) {
            super(owner);
            this.result = result;
        }

        @Override
        public final void execute() {
            ((TaskOwner) this.state).fail(this.result);
        }
    }
}
