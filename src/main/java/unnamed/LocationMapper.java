package unnamed;

import android.location.Location;

import java.util.HashMap;
import java.util.Map;

/**
 * A position as the Dart side reads it.
 */
public final class LocationMapper {
    private LocationMapper() {
    }

    public static Map<String, Object> toMap(Location location) {
        if (location == null) {
            return null;
        }
        Map<String, Object> position = new HashMap<>();
        position.put("latitude", location.getLatitude());
        position.put("longitude", location.getLongitude());
        position.put("timestamp", location.getTime());
        position.put("altitude", location.hasAltitude() ? location.getAltitude() : 0.0);
        position.put("accuracy", location.hasAccuracy() ? (double) location.getAccuracy() : 0.0);
        position.put("heading", location.hasBearing() ? (double) location.getBearing() : 0.0);
        position.put("speed", location.hasSpeed() ? (double) location.getSpeed() : 0.0);
        position.put("is_mocked", location.isMock());
        return position;
    }
}
