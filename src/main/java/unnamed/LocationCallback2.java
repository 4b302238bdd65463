package unnamed;

import android.location.Location;

/**
 * Called with each new Location when the location changes.
 */
public interface LocationCallback2 {
    void onLocationChanged(Location location);
}
