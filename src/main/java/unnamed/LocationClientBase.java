package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;

/**
 * A {@link BaseClient} bound to one remote service interface: it names the interface's
 * descriptor and makes the interface from the service's binder, tells its failure listener of a
 * failed connection and keeps the connection result still to be delivered.
 */
public abstract class LocationClientBase extends BaseClient {
    public final BaseGmsClient.BaseOnConnectionFailedListener failedListener;
    public Object pendingResult;

    public LocationClientBase(Looper looper, BaseGmsClient.BaseConnectionCallbacks connectionCallbacks,
            BaseGmsClient.BaseOnConnectionFailedListener failedListener,
            BaseGmsClient.ConnectionProgressReportCallbacks progressCallbacks) {
        super(looper, connectionCallbacks, progressCallbacks);
        this.failedListener = failedListener;
    }

    /** The descriptor the service's binder must carry. */
    public abstract String getServiceDescriptor();

    /** The service interface over the binder, or null when the binder offers none. */
    public abstract IInterface createServiceInterface(IBinder binder);

    /** Extra data handed to the connected listener; none by default. */
    public Bundle getConnectionHint() {
        return null;
    }

    /** Keeps the failure and hands it to the client's own failure handling. */
    public final void handleConnectionFailed(ConnectionResult result) {
        BaseClient.setLastFailure(this, result);
        onConnectionFailed(result);
    }

    public static BaseGmsClient.BaseOnConnectionFailedListener getFailedListener(LocationClientBase client) {
        return client.failedListener;
    }

    public static BaseGmsClient.BaseConnectionCallbacks getConnectedListener(LocationClientBase client) {
        return BaseClient.getConnectionCallbacks(client);
    }

    public static void setPendingResult(LocationClientBase client, Object result) {
        client.pendingResult = result;
    }
}
