package unnamed;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * A batch of locations delivered for one request, oldest first.
 */
public class LocationBatch {
    public final List<Location> locations;

    public LocationBatch(List<Location> locations) {
        this.locations = locations == null ? new ArrayList<>() : new ArrayList<>(locations);
    }

    public List<Location> getLocations() {
        return locations;
    }
}
