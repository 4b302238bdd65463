/*
 * Declares a remote Android service interface whose five calls each return a wrapped object
 * through IObjectWrapper, and may throw RemoteException when the binder call fails.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface ImageService extends IInterface {
    IObjectWrapper selectMode(int mode) throws RemoteException;
    IObjectWrapper processBitmap(Bitmap bitmap) throws RemoteException;
    IObjectWrapper loadImage(String uri) throws RemoteException;
    IObjectWrapper setZoom(float zoom) throws RemoteException;
    IObjectWrapper getStatus() throws RemoteException;
}
