package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder service that takes a RemoteCallback to report to.
 */
public interface LocationService extends IInterface {
    void registerCallback(RemoteCallback callback) throws RemoteException;
}
