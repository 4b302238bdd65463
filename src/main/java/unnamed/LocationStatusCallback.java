package unnamed;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Binder-backed callback; each delivery may fail with RemoteException.
 */
public interface LocationStatusCallback extends IInterface {
    void onLocationResult(Status status, Location location) throws RemoteException;
}
