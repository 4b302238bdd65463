package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the service behind {@link ActivityClient#API}: a request carries its
 * argument and the callback the service answers with a status.
 */
public interface RemoteService extends IInterface {

    /** Transaction code of {@link #request}. */
    int REQUEST = 1;

    void request(String argument, IInterface callback) throws RemoteException;

    /**
     * Client side: writes the argument and the callback's binder under the service descriptor.
     */
    final class Proxy extends AidlProxy implements RemoteService {
        public Proxy(IBinder binder, String descriptor) {
            super(binder, descriptor);
        }

        @Override
        public void request(String argument, IInterface callback) throws RemoteException {
            Parcel parcel = obtainRequestParcel();
            parcel.writeString(argument);
            parcel.writeStrongBinder(callback == null ? null : callback.asBinder());
            transactAndRead(REQUEST, parcel);
        }
    }
}
