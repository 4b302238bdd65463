package unnamed;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

/**
 * Client side of ImageService. The codes follow the served maps module's own proxy for this
 * interface: 1 an int, 2 a string, 4 no argument, 5 a float, 6 a bitmap; each reply carries a
 * wrapped object.
 */
public final class ImageServiceProxy extends RemoteProxyBase implements ImageService {
    public ImageServiceProxy(IBinder binder) {
        super(binder, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sp\u007fx"));
    }

    @Override
    public IObjectWrapper selectMode(int mode) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeInt(mode);
        return readWrapper(transactForReply(1, data));
    }

    @Override
    public IObjectWrapper loadImage(String uri) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeString(uri);
        return readWrapper(transactForReply(2, data));
    }

    @Override
    public IObjectWrapper getStatus() throws RemoteException {
        return readWrapper(transactForReply(4, obtainRequestParcel()));
    }

    @Override
    public IObjectWrapper setZoom(float zoom) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeFloat(zoom);
        return readWrapper(transactForReply(5, data));
    }

    @Override
    public IObjectWrapper processBitmap(Bitmap bitmap) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeTypedObject(bitmap, 0);
        return readWrapper(transactForReply(6, data));
    }

    private static IObjectWrapper readWrapper(Parcel reply) {
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
