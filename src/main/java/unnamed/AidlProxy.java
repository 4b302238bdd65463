package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base proxy class for AIDL interfaces.
 * <p>
 * Provides common functionality for marshalling calls.
 */
public class AidlProxy implements IInterface {

    /**
     * Obtains a Parcel for the request.
     * <p>
     * Creates a Parcel and writes the interface token.
     */
    public final Parcel obtainRequestParcel() {
        Parcel parcel = Parcel.obtain();
        // The token goes first; the receiving stub checks it against its descriptor before it
        // reads any arguments.
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    // Sends the given transaction code as a one-way call
    public final void transactOneway(int code, Parcel parcel) throws RemoteException {
        try {
            // Flag 1 is FLAG_ONEWAY: no reply parcel, no wait. The request parcel is recycled even
            // if transact throws, so callers must not reuse it.
            this.binder.transact(code, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Transacts AIDL call and reads response.
     * <p>
     * Recycles parcels after use.
     *
     * @param i transaction code.
     * @param parcel Parcel with request arguments.
     * @throws RemoteException if an error occurs.
     */
    public final void transactAndRead(int i, Parcel parcel) throws RemoteException {
        IBinder iBinder = this.binder;
        Parcel obtain = Parcel.obtain();
        try {
            iBinder.transact(i, parcel, obtain, 0);
            // Rethrows an exception the remote side wrote into the reply. Both parcels are
            // recycled either way.
            obtain.readException();
        } finally {
            parcel.recycle();
            obtain.recycle();
        }
    }

    public final IBinder binder;

    public final String descriptor;

    /**
     * Creates a new AidlProxy.
     *
     * @param iBinder base binder
     * @param str interface descriptor name
     */
    public AidlProxy(IBinder iBinder, String str) {
        this.binder = iBinder;
        this.descriptor = str;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
