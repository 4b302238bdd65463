/*
 * Binder interface through which a single Location is delivered to its receiver.
 */
package unnamed;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

public interface LocationCallbackAidl extends IInterface {
    void deliverLocation(Location location) throws RemoteException;
}
