package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Binder interface that receives a {@link Status}.
 */
public interface StatusCallback extends IInterface {

    /**
     * Called over binder, so it declares RemoteException.
     */
    void onStatusResult(Status status) throws RemoteException;
}
