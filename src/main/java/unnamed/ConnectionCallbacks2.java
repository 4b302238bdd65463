package unnamed;

import android.os.Bundle;

/**
 * Forwards both callbacks unchanged. listener must be non-null, or each callback throws
 * NullPointerException.
 */
public final class ConnectionCallbacks2 implements BaseClient.ConnectionCallbacks {
    public final ConnectionListener listener;

    public ConnectionCallbacks2(ConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        listener.onConnected(bundle);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        listener.onConnectionSuspended(cause);
    }
}
