package unnamed;

import android.location.Location;

/**
 * Called with each new Location when the location changes.
 */
public interface SdmLocationListener {
    void onLocationChanged(Location location);
}
