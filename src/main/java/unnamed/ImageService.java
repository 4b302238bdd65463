package unnamed;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface. Every call can throw RemoteException if the remote process dies.
 */
public interface ImageService extends IInterface {
    BinderResult selectMode(int mode) throws RemoteException;
    BinderResult processBitmap(Bitmap bitmap) throws RemoteException;
    BinderResult loadImage(String uri) throws RemoteException;
    BinderResult setZoom(float zoom) throws RemoteException;
    BinderResult getStatus() throws RemoteException;
}
