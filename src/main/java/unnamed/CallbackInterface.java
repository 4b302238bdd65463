package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;

/**
 * Binder callback that receives the camera update factory once it is ready.
 */
public interface CallbackInterface extends IInterface {
    void onCallback(ICameraUpdateFactoryDelegate factory) throws RemoteException;
}
