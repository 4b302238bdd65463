package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

/**
 * Client side of ServiceInterface: code 1 sends x, y and zoom in the order ServiceStub reads them
 * and reads back the tile, which may be absent.
 */
public final class ServiceProxyImpl extends RemoteProxyBase implements ServiceInterface {
    public ServiceProxyImpl(IBinder binder) {
        super(binder, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yt}z"));
    }

    @Override
    public Tile invoke(int x, int y, int zoom) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeInt(x);
        data.writeInt(y);
        data.writeInt(zoom);
        Parcel reply = transactForReply(1, data);
        Tile tile = reply.readTypedObject(Tile.CREATOR);
        reply.recycle();
        return tile;
    }
}
