package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

/**
 * {@link ServiceClient} bound through Play services' service broker. No file names the service's
 * action, descriptor or id apart from the API's name, so the client binds by that name and uses it
 * as the descriptor; where the name can't be used the bind fails as for an unknown service.
 */
public final class ServiceClientImpl extends GmsClient<RemoteService> implements ServiceClient {
    /** Service id sent in the broker request; no file gives one. */
    public static final int SERVICE_ID = 0;

    /**
     * A client on the main looper with no connection callbacks of its own; {@code connect} reports
     * to the callbacks it is given.
     */
    public ServiceClientImpl(Context context, ClientSettings settings) {
        super(context, context.getMainLooper(), SERVICE_ID, settings);
    }

    public ServiceClientImpl(Context context, Looper looper, ClientSettings settings, ConnectionCallbacks connectionCallbacks,
            OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, SERVICE_ID, settings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    public final RemoteService createServiceInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(getServiceDescriptor());
        return local instanceof RemoteService ? (RemoteService) local : new RemoteService.Proxy(binder, getServiceDescriptor());
    }

    @Override
    public final String getServiceDescriptor() {
        // The API's name.
        return ActivityClient.API.zad();
    }

    @Override
    public final String getStartServiceAction() {
        return ActivityClient.API.zad();
    }
}
