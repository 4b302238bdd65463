/*
 * Client side of a remote service. Each call sends a transaction, code 1 or 2, through the base
 * proxy and reads one value from the reply. getResultHandle unwraps a binder as an IObjectWrapper,
 * and getCount reads an int. Both recycle the reply only after reading from it.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public final class ResultProxy extends RemoteProxyBase implements RemoteResultService {
    public ResultProxy(final IBinder binder) {
        super(binder, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|qty"));
    }

    @Override
    public final IObjectWrapper getResultHandle() throws RemoteException {
        final Parcel reply = this.transactForReply(1, this.obtainRequestParcel());
        final IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final int getCount() throws RemoteException {
        final Parcel reply = this.transactForReply(2, this.obtainRequestParcel());
        final int count = reply.readInt();
        reply.recycle();
        return count;
    }
}
