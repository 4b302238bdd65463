package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.internal.BaseGmsClient;

/**
 * Forwards both callbacks unchanged. listener must be non-null, or each callback throws
 * NullPointerException.
 */
public final class ForwardingConnectionCallbacks implements BaseGmsClient.BaseConnectionCallbacks {
    public final ConnectionCallbacks listener;

    public ForwardingConnectionCallbacks(ConnectionCallbacks listener) {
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
