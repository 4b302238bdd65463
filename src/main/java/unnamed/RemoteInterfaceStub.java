/*
 * A Binder that registers itself under a given descriptor and routes incoming transactions to
 * dispatchTransaction, which subclasses override to handle their calls.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceStub extends Binder implements IInterface {

    public RemoteInterfaceStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final boolean onTransact(
            int code,
            Parcel data,
            Parcel reply,
            int flags
    ) throws RemoteException {
        // Codes above 0xffffff are in Binder's reserved system range, so the base class handles
        // them first, and only ones it declines fall through to dispatch.
        if (code > 0xffffff) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Codes in the user range must carry this descriptor as the parcel's interface token;
            // on a mismatch enforceInterface throws SecurityException before dispatch.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(code, data, reply, flags);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * Called to do the actual transaction for a service.
     */
    public boolean dispatchTransaction(
            int code,
            Parcel data,
            Parcel reply,
            int flags
    ) throws RemoteException {
        throw null;
    }
}
