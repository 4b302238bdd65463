/*
 * Unpacks one incoming Binder call. For transaction code 1 it reads a strong binder, turns it into
 * a RemoteObject and passes that to handleRemoteObject, then writes an empty success reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public abstract class AbstractBinderStub extends RemoteInterfaceStub implements RemoteObjectCallback
{
    public AbstractBinderStub() {
        super(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007ftxy"));
    }

    @Override
    public final boolean dispatchTransaction(final int n, final Parcel parcel, final Parcel parcel2, final int n2) throws RemoteException {
        // Any other code returns false without reading the request.
        if (n != 1) {
            return false;
        }
        final IBinder binder = parcel.readStrongBinder();
        RemoteObject remoteObject;
        if (binder == null) {
            remoteObject = null;
        } else {
            final IInterface localInterface = binder.queryLocalInterface(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007ftxx"));
            // A local object that is already a RemoteObject is used directly. A remote binder, for
            // which queryLocalInterface returns null, is wrapped in a RemoteObjectProxy.
            remoteObject = localInterface instanceof RemoteObject ? (RemoteObject) localInterface : new RemoteObjectProxy(binder);
        }
        // Throws if bytes remain after the binder, so the callback never runs on a request that
        // carries extra data.
        parcel.enforceNoDataAvail();
        this.handleRemoteObject(remoteObject);
        parcel2.writeNoException();
        return true;
    }
}
