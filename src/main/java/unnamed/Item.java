package unnamed;

/**
 * A point of interest of a found barcode, in image coordinates.
 */
public class Item {
    public final float x;
    public final float y;

    public Item(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
