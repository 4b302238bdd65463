package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface that records events (origin, name, parameters, timestamp) and reports its
 * session count.
 */
public interface RemoteCallback extends IInterface {
    void recordEvent(String origin, String name, Bundle params, long timestamp) throws RemoteException;

    int getSessionCount() throws RemoteException;
}
