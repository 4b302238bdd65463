package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a binder interface whose calls wait for a value in the reply.
 */
public class RemoteProxyBase extends AidlProxy {

    public RemoteProxyBase(IBinder iBinder, String descriptor) {
        super(iBinder, descriptor);
    }

    /**
     * Sends the request under the given code and hands back the reply, positioned after the
     * exception marker. The request is recycled here; the caller recycles the reply once it has
     * read it.
     */
    public final Parcel transactForReply(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }
}
