package unnamed;

import android.location.Location;
import android.location.LocationListener;

/**
 * Serves a GPS request from the low-power location engine when the engine supports its interval
 * and displacement; the engine's locations go to the listener.
 */
public class LocationDispatcher {
    public final LocationSdmHelper sdmHelper = new LocationSdmHelper();

    /** True when the engine took the request, so the caller need not ask LocationManager. */
    public boolean tryThrottle(long interval, float smallestDisplacement, LocationListener listener) {
        if (!sdmHelper.isSupported(interval, smallestDisplacement)) {
            return false;
        }
        sdmHelper.requestUpdates(new SdmUpdateCallback(listener));
        return true;
    }

    public void removeListener(LocationListener listener) {
        sdmHelper.removeListener();
    }

    public static void dispatchLocation(LocationListener listener, Location location) {
        if (listener != null && location != null) {
            listener.onLocationChanged(location);
        }
    }
}
