package unnamed;

import android.os.Bundle;

/**
 * Client operations: enqueue and execute each return a value of the request's own type; the rest
 * covers connection state and listeners.
 */
public interface ApiClientCallbacks {
    <A extends Api.Request, R extends ApiResult, T extends com.google.android.gms.common.api.internal.a_2<R, A>> T enqueue(T request);

    <A extends Api.Request, T extends com.google.android.gms.common.api.internal.a_2<? extends ApiResult, A>> T execute(T request);

    void begin();

    void disconnect();

    boolean isConnected();

    void onConnected(Bundle bundle);

    void onConnectionSuspended(int cause);

    void registerListener(AccountInfo accountInfo, Api<?> api, boolean enabled);
}
