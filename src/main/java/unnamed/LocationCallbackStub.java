/*
 * Receives incoming binder transactions and passes them to the LocationStatusCallback method. The
 * constructor hands a descriptor string to RemoteInterfaceStub, and dispatchTransaction unpacks
 * the arguments for code 1.
 */
package unnamed;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public abstract class LocationCallbackStub extends RemoteInterfaceStub implements LocationStatusCallback {

    public LocationCallbackStub() {
        super(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xuyr"));
    }

    @Override
    public final boolean dispatchTransaction(int transactionCode, Parcel in, Parcel out, int flags) throws RemoteException {
        switch (transactionCode) {
            case 1:
                // Status is read before Location, so the sender must write them in that order.
                onLocationResult(in.readTypedObject(Status.CREATOR), in.readTypedObject(Location.CREATOR));
                return true;
        }
        // Any other code returns false, so this stub leaves that transaction unhandled.
        return false;
    }

}
