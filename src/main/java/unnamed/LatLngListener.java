package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/**
 * Binder callback told of a map position.
 */
public interface LatLngListener extends IInterface {
    void onLatLngChanged(LatLng latLng) throws RemoteException;
}
