/*
 * Client-side Binder proxy that writes a Status into a request parcel and sends it through
 * transactOneway with transaction code 1.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public final class SignInServiceProxy extends AidlProxy {

    public SignInServiceProxy(IBinder iBinder) {
        super(iBinder, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ss{z"));
    }

    public final void sendRequest(Status result) throws RemoteException {

        Parcel parcel = obtainRequestParcel();

        // Flag 0 writes the Status as a plain argument; writeTypedObject also records whether the
        // value is null.
        parcel.writeTypedObject(result, 0);

        transactOneway(1, parcel);
    }
}
