/*
 * Binder stub that handles transaction code 1: it reads a camera update factory delegate from the
 * incoming parcel and passes it to onCallback.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.telnenor.security.StringDecrypter;

public abstract class ListenerStub extends RemoteInterfaceStub implements CallbackInterface {
    public ListenerStub() {
        super(StringDecrypter.decrypt("~~s{~"));
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Other codes return false, so the transaction is reported as not handled here.
        if (i != 1) {
            return false;
        }
        ICameraUpdateFactoryDelegate remote = CameraUpdateFactoryStub.asInterface(parcel.readStrongBinder());
        parcel.enforceNoDataAvail();
        onCallback(remote);
        // Marks the reply as successful before returning true.
        parcel2.writeNoException();
        return true;
    }
}
