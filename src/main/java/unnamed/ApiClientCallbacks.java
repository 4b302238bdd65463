/*
 * Declares what an API client state offers its owner: queuing or running API method calls,
 * starting and ending a connection, reporting whether it is connected, and receiving connection
 * callbacks.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

public interface ApiClientCallbacks {
    <A extends Api.AnyClient, R extends Result, T extends BaseImplementation.ApiMethodImpl<R, A>> T enqueue(T request);

    <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>> T execute(T request);

    void begin();

    void disconnect();

    boolean isConnected();

    void onConnected(Bundle bundle);

    void onConnectionSuspended(int cause);

    void registerListener(ConnectionResult accountInfo, Api<?> api, boolean enabled);
}
