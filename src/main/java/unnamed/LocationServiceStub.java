/*
 * Server-side binder stub. It handles only transaction code 1, which reads a callback binder,
 * wraps it with CallbackProxy and passes it to registerCallback; it then writes an empty reply
 * with no exception. Any other code returns false, so the transaction is treated as not handled.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public abstract class LocationServiceStub extends RemoteInterfaceStub implements LocationService {
    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i != 1) {
            return false;
        }
        RemoteCallback asInterface = CallbackProxy.asInterface(parcel.readStrongBinder());
        parcel.enforceNoDataAvail();
        registerCallback(asInterface);
        parcel2.writeNoException();
        return true;
    }

    public LocationServiceStub() {
        // The descriptor string passed to the super class identifies this interface to the binder
        // base.
        super(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xu~x"));
    }
}
