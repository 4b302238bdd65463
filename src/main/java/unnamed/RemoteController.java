/*
 * A Binder interface with one remote call that sets an integer priority.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteController extends IInterface {
    void setPriority(int priority) throws RemoteException;
}
