/*
 * Server side of a binder interface. asInterface returns the local implementation when
 * queryLocalInterface finds one in this process and a ServiceProxyImpl otherwise.
 * dispatchTransaction unpacks call code 1 into three ints, runs invoke and writes the Tile back.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public abstract class ServiceStub extends RemoteInterfaceStub implements ServiceInterface {

    /**
     * Retrieves the implementor to the interface, or creates a new proxy
     *
     * @param service The other binder, have it be local or remote
     * @return proxy or implementor
     */
    public static ServiceInterface asInterface(IBinder service) {
        if ((service == null)) return null;
        IInterface tmp = service.queryLocalInterface(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yt}z"));
        if (tmp instanceof ServiceInterface) return ((ServiceInterface) tmp);
        return new ServiceProxyImpl(service);
    }

    public ServiceStub() {
        super(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yt}z"));
    }

    @Override
    public final boolean dispatchTransaction(int key, Parcel in, Parcel out, int arg3) throws RemoteException {
        if (key == 1) {
            int service = in.readInt();
            int intent = in.readInt();
            int inlet = in.readInt();
            // Throws if the caller sent more data than the three ints.
            in.enforceNoDataAvail();
            Tile result = this.invoke(service, intent, inlet);
            out.writeNoException();
            // The flag marks the Tile as a return value; writeTypedObject writes a null marker
            // when invoke returns null.
            out.writeTypedObject(result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            return true;
        }
        // Any other code returns false to report it was not handled.
        return false;
    }
}
