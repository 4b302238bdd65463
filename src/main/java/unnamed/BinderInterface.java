package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the app store's install referrer service: one call that answers a request
 * bundle with a bundle of the app's install referrer details (null when it has none).
 */
public interface BinderInterface extends IInterface {
    Bundle getInstallReferrer(Bundle request) throws RemoteException;
}
