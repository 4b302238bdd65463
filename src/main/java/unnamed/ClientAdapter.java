package unnamed;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;

/**
 * A {@link GoogleApi} seen as an API client: its calls go to the API, which connects by itself,
 * so the client's own connection methods are not supported.
 */
public final class ClientAdapter<O extends Api.ApiOptions> extends GmsClientBase {
    public final GoogleApi<O> api;

    public ClientAdapter(GoogleApi<O> api) {
        this.api = api;
    }

    @Override
    public final <A extends Api.AnyClient, R extends Result, T extends BaseImplementation.ApiMethodImpl<R, A>> T enqueue(T call) {
        return this.api.executeSyncRequest(call);
    }

    @Override
    public final <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>> T execute(T call) {
        return this.api.executeDeferredSync(call);
    }

    @Override
    public final Context getContext() {
        return this.api.getContext();
    }

    @Override
    public final Looper getLooper() {
        return this.api.getLooper();
    }

    @Override
    public final ConnectionResult blockingConnect() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final ConnectionResult blockingConnect(long timeout, TimeUnit unit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final ConnectionResult getConnectionResult(Api<?> api) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final PendingResult<Status> clearDefaultAccountAndReconnect() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void connect() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void disconnect() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void reconnect() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void registerConnectionCallbacks(ConnectionCallbacks callbacks) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void registerConnectionFailedListener(OnConnectionFailedListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void stopAutoManage(FragmentActivity activity) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void unregisterConnectionCallbacks(ConnectionCallbacks callbacks) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasConnectedApi(Api<?> api) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean isConnected() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean isConnecting() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean isConnectionCallbacksRegistered(ConnectionCallbacks callbacks) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean isConnectionFailedListenerRegistered(OnConnectionFailedListener listener) {
        throw new UnsupportedOperationException();
    }
}
