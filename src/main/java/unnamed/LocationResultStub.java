package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

/**
 * Receiving side of a location callback: code 1 carries a LocationResult, code 2 a
 * LocationAvailability. Other codes are left unhandled.
 */
public abstract class LocationResultStub extends RemoteInterfaceStub {
    public LocationResultStub() {
        super("com.google.android.gms.location.ILocationCallback");
    }

    public abstract void onLocationResult(LocationResult result) throws RemoteException;

    public abstract void onLocationAvailability(LocationAvailability availability) throws RemoteException;

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                onLocationResult(data.readTypedObject(LocationResult.CREATOR));
                return true;
            case 2:
                onLocationAvailability(data.readTypedObject(LocationAvailability.CREATOR));
                return true;
            default:
                return false;
        }
    }
}
