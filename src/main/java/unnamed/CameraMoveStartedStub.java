package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of the map's camera-move-started callback: transaction code 1 carries the
 * reason as an int.
 */
public abstract class CameraMoveStartedStub extends RemoteInterfaceStub {
    public CameraMoveStartedStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
    }

    public abstract void onCameraMoveStarted(int reason) throws RemoteException;

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        int reason = data.readInt();
        data.enforceNoDataAvail();
        onCameraMoveStarted(reason);
        reply.writeNoException();
        return true;
    }
}
