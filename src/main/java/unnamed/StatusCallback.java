package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Binder interface that receives a {@link Status}.
 */
public interface StatusCallback extends IInterface {

    /**
     * Called over binder, so it declares RemoteException.
     */
    void onStatusResult(Status status) throws RemoteException;

    /**
     * Receiving side: transaction code 1 carries the Status. Other codes are left unhandled.
     */
    abstract class Base extends RemoteInterfaceStub implements StatusCallback {
        public Base() {
            super("com.google.android.gms.common.api.internal.IStatusCallback");
        }

        @Override
        public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                return false;
            }
            onStatusResult(data.readTypedObject(Status.CREATOR));
            return true;
        }
    }
}
