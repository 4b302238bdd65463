package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Binder interface that hands out a wrapped result and a count.
 */
public interface RemoteResultService extends IInterface {
    IObjectWrapper getResultHandle() throws RemoteException;

    int getCount() throws RemoteException;
}
