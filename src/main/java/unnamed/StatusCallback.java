package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

/**
 * Binder interface that receives a {@link Status}.
 */
public interface StatusCallback extends IInterface {

    /**
     * Called over binder, so it declares RemoteException.
     */
    void onStatusResult(Status status) throws RemoteException;

    /**
     * Receiving side: a binder whose code 1 carries a {@link Status} (as SignInServiceProxy sends
     * it), handed on to {@link #onStatus}.
     */
    abstract class Base extends RemoteInterfaceStub implements StatusCallback {
        public Base() {
            // The same descriptor as SignInServiceProxy.
            super(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ss{z"));
        }

        public abstract void onStatus(Status status);

        @Override
        public final void onStatusResult(Status status) {
            onStatus(status);
        }

        @Override
        public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                return false;
            }
            onStatusResult(data.readTypedObject(Status.CREATOR));
            return true;
        }
    }
}
