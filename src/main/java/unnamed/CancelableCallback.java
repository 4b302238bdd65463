package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback told whether an operation ran to its end or was cancelled.
 */
public interface CancelableCallback extends IInterface {
    void onComplete() throws RemoteException;

    void onCancel() throws RemoteException;
}
