package unnamed;

/**
 * Turns a location key made by LocationHelper.encodeGeohash back into the centre of its cell:
 * resolution in the top five bits, then 2r+1 interleaved bits starting with longitude.
 */
public final class PointResolver {
    private PointResolver() {
    }

    /** The result holds latitude in x and longitude in y. */
    public static GeoPoint decode(Long key) {
        long value = key;
        int resolution = (int) (value >>> 59);
        int bits = resolution > 29 ? 59 : resolution * 2 + 1;
        long hash = value << 5;
        double latitudeMin = -90.0;
        double latitudeMax = 90.0;
        double longitudeMin = -180.0;
        double longitudeMax = 180.0;
        boolean even = true;
        for (int i = 0; i < bits; i++) {
            boolean set = (hash & (Long.MIN_VALUE >>> i)) != 0;
            if (even) {
                double centre = (longitudeMin + longitudeMax) / 2.0d;
                if (set) {
                    longitudeMin = centre;
                } else {
                    longitudeMax = centre;
                }
            } else {
                double centre = (latitudeMin + latitudeMax) / 2.0d;
                if (set) {
                    latitudeMin = centre;
                } else {
                    latitudeMax = centre;
                }
            }
            even = !even;
        }
        return new GeoPoint((latitudeMin + latitudeMax) / 2.0d, (longitudeMin + longitudeMax) / 2.0d);
    }
}
