package unnamed;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

/**
 * Client side of LocationCallbackAidl: a one-way call that carries the location the way
 * LocationListenerStub reads it.
 */
public final class LocationListenerProxy extends AidlProxy implements LocationCallbackAidl {
    public LocationListenerProxy(IBinder binder) {
        super(binder, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}s{\u007f|"));
    }

    @Override
    public void deliverLocation(Location location) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeTypedObject(location, 0);
        transactOneway(1, data);
    }
}
