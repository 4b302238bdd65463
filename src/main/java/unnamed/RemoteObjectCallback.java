package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback that receives one RemoteObject, or null when none was sent.
 */
public interface RemoteObjectCallback extends IInterface {
    void handleRemoteObject(RemoteObject remoteObject) throws RemoteException;
}
