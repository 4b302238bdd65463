package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

/**
 * Binder interface that supplies the map tile at x, y and zoom, or null when there is none.
 */
public interface ServiceInterface extends IInterface {
    Tile invoke(int x, int y, int zoom) throws RemoteException;
}
