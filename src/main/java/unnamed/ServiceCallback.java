package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;

/**
 * The answer of a service to a connection request, released on the client's looper: status 0
 * with an accepted service completes the connection; otherwise the client goes back to
 * disconnected and a failure is delivered (status 8 for a rejected service, else the service's
 * status with its resolution intent).
 */
public abstract class ServiceCallback extends ReleasableRef {
    public final int statusCode;
    public final Bundle resolution;

    public ServiceCallback(LocationClientBase client, int statusCode, Bundle resolution) {
        super(client, Boolean.TRUE);
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    /** Delivers a failed connection. */
    public abstract void deliverResult(ConnectionResult result);

    /** Takes the service if it is the one asked for; false when it is not. */
    public abstract boolean checkServiceDescriptor();

    @Override
    public final void onReleased(Object value) {
        if (this.statusCode == 0) {
            if (!checkServiceDescriptor()) {
                BaseClient.setState(this.pool, 1, null);
                deliverResult(new ConnectionResult(8, null));
            }
            return;
        }
        BaseClient.setState(this.pool, 1, null);
        PendingIntent intent = this.resolution != null
                ? (PendingIntent) this.resolution.getParcelable(BaseGmsClient.KEY_PENDING_INTENT) : null;
        deliverResult(new ConnectionResult(this.statusCode, intent));
    }

    @Override
    public final void finalizeResource() {
    }
}
