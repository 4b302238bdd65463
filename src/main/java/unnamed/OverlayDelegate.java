/*
 * Controls a map overlay shape through a Binder interface: its outline points and holes, colors,
 * width, z-index, visibility, click and geodesic flags, removal and identity. Every call can fail
 * with RemoteException across the process boundary.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface OverlayDelegate extends IInterface {

    void setPoints(List points) throws RemoteException;

    void remove() throws RemoteException;

    void setStrokeColor(int color) throws RemoteException;

    void setWidth(float width) throws RemoteException;

    void setVisible(boolean visible) throws RemoteException;

    /**
     * Compares this overlay with another delegate through the same remote interface.
     */
    boolean isSameAs(OverlayDelegate other) throws RemoteException;

    void setFillColor(int color) throws RemoteException;

    void setHoles(List latLngHoles) throws RemoteException;

    String getRemoteId() throws RemoteException;

    void setZIndex(float zIndex) throws RemoteException;

    int getStrokeColor() throws RemoteException;

    void setClickable(boolean clickable) throws RemoteException;

    void setGeodesic(boolean geodesic) throws RemoteException;
}
