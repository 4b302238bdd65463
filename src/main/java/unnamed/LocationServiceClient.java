/*
 * Binds to a service through the Play services BaseGmsClient base class and exposes it as a
 * MeasurementService. The base class binds using the descriptor, start action and minimum APK
 * version returned here, then passes the binder it receives to createServiceInterface.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public final class LocationServiceClient extends BaseGmsClient {
    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        MeasurementService service;
        if (binder == null) {
            service = null;
        } else {
            // A binder from the same process yields its local MeasurementService directly.
            // Otherwise calls go through a RemoteServiceProxy wrapping the binder, and a null
            // binder gives null.
            IInterface local = binder.queryLocalInterface(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}q~y"));
            if (local instanceof MeasurementService) {
                service = (MeasurementService)local;
            } else {
                service = new RemoteServiceProxy(binder);
            }
        }

        return service;
    }

    public LocationServiceClient(Context context, Looper looper, BaseGmsClient.BaseConnectionCallbacks callbacks, BaseGmsClient.BaseOnConnectionFailedListener failedListener) {
        // Passes a fixed integer and a null last argument straight to the base constructor.
        super(context, looper, 93, callbacks, failedListener, null);
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final String getServiceDescriptor() {
        return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}q~y");
    }

    @Override
    public final String getStartServiceAction() {
        return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}q~x");
    }
}
