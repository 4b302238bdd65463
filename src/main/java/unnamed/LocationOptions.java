package unnamed;

import java.util.Map;

/**
 * How often and how precisely positions are wanted: accuracy (0 lowest to 5 best), the distance
 * in metres and the time in milliseconds between two updates.
 */
public class LocationOptions {
    public final int accuracy;
    public final long distanceFilter;
    public final long timeInterval;

    public LocationOptions(int accuracy, long distanceFilter, long timeInterval) {
        this.accuracy = accuracy;
        this.distanceFilter = distanceFilter;
        this.timeInterval = timeInterval;
    }

    /** Options from the Dart side's map; missing values take the defaults (best, 0, 0). */
    public static LocationOptions fromMap(Map<?, ?> map) {
        if (map == null) {
            return new LocationOptions(5, 0, 0);
        }
        Object accuracy = map.get("accuracy");
        Object distance = map.get("distanceFilter");
        Object interval = map.get("timeInterval");
        return new LocationOptions(
                accuracy instanceof Number ? ((Number) accuracy).intValue() : 5,
                distance instanceof Number ? ((Number) distance).longValue() : 0,
                interval instanceof Number ? ((Number) interval).longValue() : 0);
    }
}
