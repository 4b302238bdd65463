/*
 * Forwards connection events to a CompositeClient, holding the client's lock for the whole of each
 * handler so its state changes are not interleaved. Success and failure both record a connection
 * result and then ask the client to update its connection state.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionCallbacks implements ConnectionEvents {
    public final CompositeClient client;

    @Override
    public final void onConnected(Bundle bundle) {
        CompositeClient.getLock(this.client).lock();
        try {
            CompositeClient.setConnectionResult(this.client, ConnectionResult.RESULT_SUCCESS);
            CompositeClient.updateConnectionState(this.client);
        } finally {
            CompositeClient.getLock(this.client).unlock();
        }
    }

    @Override
    public final void onConnectionSuspended(int i, boolean z) {
        CompositeClient.getLock(this.client).lock();
        try {
            // Suspensions alternate: the first marks a suspension pending and notifies the
            // client's callbacks, and the next one finds it pending, clears the mark and passes
            // both arguments to handleSuspension.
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
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        CompositeClient.getLock(this.client).lock();
        try {
            CompositeClient.setConnectionResult(this.client, connectionResult);
            CompositeClient.updateConnectionState(this.client);
        } finally {
            CompositeClient.getLock(this.client).unlock();
        }
    }

    public ConnectionCallbacks(CompositeClient client, AccessMarker token) {
        this.client = client;
    }
}
