package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

/**
 * Client side of RemoteCallback; it writes each call the way RemoteCallbackStub reads it.
 */
public final class CallbackProxy extends RemoteProxyBase implements RemoteCallback {
    public CallbackProxy(IBinder binder) {
        super(binder, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sv{|"));
    }

    /**
     * A null binder gives null; a same-process RemoteCallback is used directly, any other binder
     * is wrapped in a proxy.
     */
    public static RemoteCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sv{|"));
        if (local instanceof RemoteCallback) {
            return (RemoteCallback) local;
        }
        return new CallbackProxy(binder);
    }

    @Override
    public void recordEvent(String origin, String name, Bundle params, long timestamp) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeString(origin);
        data.writeString(name);
        data.writeTypedObject(params, 0);
        data.writeLong(timestamp);
        transactAndRead(1, data);
    }

    @Override
    public int getSessionCount() throws RemoteException {
        Parcel reply = transactForReply(2, obtainRequestParcel());
        int count = reply.readInt();
        reply.recycle();
        return count;
    }
}
