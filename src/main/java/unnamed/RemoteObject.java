package unnamed;

import android.os.IInterface;

/**
 * Binder interface handed to a RemoteObjectCallback; it is passed on as received.
 */
public interface RemoteObject extends IInterface {
}
