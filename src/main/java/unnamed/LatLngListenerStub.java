/*
 * Receives a LatLng over a Binder call and hands it to the subclass's onLatLngChanged; transaction
 * code 1 is the only one handled.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public abstract class LatLngListenerStub extends RemoteInterfaceStub implements LatLngListener {

    public LatLngListenerStub() {
        super(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}wxy"));
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Code 1 reads one typed LatLng, checks no unread data is left, calls the listener, then
        // writes a no-exception reply. Any other code returns false, marking it unhandled.
        if (code == 1) {
            LatLng latLng = data.readTypedObject(LatLng.CREATOR);
            data.enforceNoDataAvail();
            onLatLngChanged(latLng);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
