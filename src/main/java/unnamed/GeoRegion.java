package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A named polygon of points (x latitude, y longitude) that tells whether a position lies in it. */
public class GeoRegion {
    private static final double EPSILON = 1e-9;

    private String name;
    private final List<GeoPoint> points = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void addPoint(GeoPoint point) {
        points.add(point);
    }

    /** Ray casting: an odd number of edge crossings east of the position means inside. */
    public boolean isInArea(double latitude, double longitude) {
        boolean inside = false;
        int count = points.size();
        for (int i = 0, j = count - 1; i < count; j = i++) {
            GeoPoint a = points.get(i);
            GeoPoint b = points.get(j);
            if ((a.y > longitude) != (b.y > longitude)
                    && latitude < (b.x - a.x) * (longitude - a.y) / (b.y - a.y) + a.x) {
                inside = !inside;
            }
        }
        return inside;
    }

    public boolean isOnEdge(double latitude, double longitude) {
        int count = points.size();
        for (int i = 0, j = count - 1; i < count; j = i++) {
            GeoPoint a = points.get(i);
            GeoPoint b = points.get(j);
            double cross = (b.x - a.x) * (longitude - a.y) - (b.y - a.y) * (latitude - a.x);
            if (Math.abs(cross) < EPSILON
                    && latitude >= Math.min(a.x, b.x) - EPSILON && latitude <= Math.max(a.x, b.x) + EPSILON
                    && longitude >= Math.min(a.y, b.y) - EPSILON && longitude <= Math.max(a.y, b.y) + EPSILON) {
                return true;
            }
        }
        return false;
    }
}
