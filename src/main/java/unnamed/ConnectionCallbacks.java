package unnamed;

import android.os.Bundle;

/**
 * Forwards connection events to the client while holding the client's lock, so its connection
 * result and state change together.
 */
public final class ConnectionCallbacks implements ConnectionListener {
    public final CompositeClient client;

    @Override
    public final void onConnected(Bundle bundle) {
        CompositeClient.getLock(this.client).lock();
        try {
            CompositeClient.setConnectionResult(this.client, AccountInfo.SUCCESS);
            CompositeClient.updateConnectionState(this.client);
        } finally {
            CompositeClient.getLock(this.client).unlock();
        }
    }

    @Override
    public final void onConnectionSuspended(int i, boolean z) {
        CompositeClient.getLock(this.client).lock();
        try {
            if (CompositeClient.isSuspendPending(this.client)) {
                CompositeClient.setSuspendPending(this.client, false);
                CompositeClient.handleSuspension(this.client, i, z);
            } else {
                CompositeClient.setSuspendPending(this.client, true);
                CompositeClient.getCallbacks(this.client).onConnectionSuspended(i);
            }
        } finally {
            CompositeClient.getLock(this.client).unlock();
        }
    }

    @Override
    public final void onConnectionFailed(AccountInfo connectionResult) {
        CompositeClient.getLock(this.client).lock();
        try {
            CompositeClient.setConnectionResult(this.client, connectionResult);
            CompositeClient.updateConnectionState(this.client);
        } finally {
            CompositeClient.getLock(this.client).unlock();
        }
    }

    public ConnectionCallbacks(CompositeClient client, ClientAccessToken token) {
        this.client = client;
    }
}
