/*
 * Forwards OverlayDelegate calls to a remote object over an IBinder. Each setter writes its
 * argument into a request parcel from the base class and sends it under a fixed transaction code.
 * Each getter sends a request, reads one value from the reply and recycles the reply. Codes,
 * argument order and encodings must match what the remote side expects.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.List;

public final class RemoteLocationProxy extends RemoteProxyBase implements OverlayDelegate {
    public RemoteLocationProxy(IBinder iBinder) {
        super(iBinder, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xz\u007f|"));
    }

    @Override
    public final void setPoints(List list) throws RemoteException {
        Parcel data = obtainRequestParcel();
        // writeList tags every element with its type. The remote side must read it back with the
        // matching list call, unlike the holes list, which is written typed.
        data.writeList(list);
        transactAndRead(5, data);
    }

    @Override
    public final void setWidth(float f) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeFloat(f);
        transactAndRead(13, data);
    }

    @Override
    public final void setStrokeColor(int i) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeInt(i);
        transactAndRead(9, data);
    }

    @Override
    public final void setFillColor(int i) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeInt(i);
        transactAndRead(11, data);
    }

    @Override
    public final void setVisible(boolean z) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeBoolean(z);
        transactAndRead(15, data);
    }

    @Override
    public final void setClickable(boolean z) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeBoolean(z);
        transactAndRead(17, data);
    }

    @Override
    public final void setZIndex(float f) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeFloat(f);
        transactAndRead(7, data);
    }

    @Override
    public final void setGeodesic(boolean z) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeBoolean(z);
        transactAndRead(21, data);
    }

    @Override
    public final void setHoles(List list) throws RemoteException {
        Parcel data = obtainRequestParcel();
        // writeTypedList writes Parcelables without class names, so the receiver must already know
        // the element type.
        data.writeTypedList(list);
        transactAndRead(3, data);
    }

    @Override
    public final void remove() throws RemoteException {
        // remove sends an empty request parcel.
        transactAndRead(1, obtainRequestParcel());
    }

    @Override
    public final boolean isSameAs(OverlayDelegate other) throws RemoteException {
        Parcel data = obtainRequestParcel();
        // Passes the other delegate's binder, or null, so the remote side can compare the two
        // objects.
        data.writeStrongInterface(other);
        Parcel reply = transactForReply(19, data);
        boolean result = reply.readBoolean();
        reply.recycle();
        return result;
    }

    @Override
    public final int getStrokeColor() throws RemoteException {
        // The reply is recycled only after the value has been read from it, and the same applies
        // to the other getters.
        Parcel reply = transactForReply(20, obtainRequestParcel());
        int i = reply.readInt();
        reply.recycle();
        return i;
    }

    @Override
    public final String getRemoteId() throws RemoteException {
        Parcel reply = transactForReply(2, obtainRequestParcel());
        String id = reply.readString();
        reply.recycle();
        return id;
    }
}
