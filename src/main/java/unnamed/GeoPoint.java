package unnamed;

/**
 * Mutable point. The constructor takes x before y, even though the fields are declared y first.
 */
public class GeoPoint {

    public double y;
    public double x;

    public GeoPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

}
