package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * What a connection delegate tells its owner: connected, suspended (and whether the owner may
 * assume it is still connected), or failed.
 */
public interface ConnectionEvents {
    void onConnected(Bundle bundle);

    void onConnectionSuspended(int cause, boolean assumeConnected);

    void onConnectionFailed(ConnectionResult result);
}
