package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * The sign-in half's counterpart of {@link ConnectionCallbacks}: it keeps that half's result in the
 * {@link CompositeClient} while holding its lock.
 */
public final class SignInHalfCallbacks implements ConnectionEvents {
    public final CompositeClient client;

    public SignInHalfCallbacks(CompositeClient client) {
        this.client = client;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        result(ConnectionResult.RESULT_SUCCESS);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        result(result);
    }

    public final void result(ConnectionResult result) {
        this.client.lock.lock();
        try {
            this.client.signInResult = result;
            CompositeClient.updateConnectionState(this.client);
        } finally {
            this.client.lock.unlock();
        }
    }

    @Override
    public final void onConnectionSuspended(int cause, boolean assumeConnected) {
        this.client.lock.lock();
        try {
            if (this.client.suspendPending) {
                this.client.suspendPending = false;
                CompositeClient.handleSuspension(this.client, cause, assumeConnected);
            } else {
                this.client.suspendPending = true;
                this.client.plain.onConnectionSuspended(cause);
            }
        } finally {
            this.client.lock.unlock();
        }
    }
}
