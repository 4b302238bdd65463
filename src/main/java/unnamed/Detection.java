package unnamed;

import com.google.zxing.common.BitMatrix;

/**
 * A code found in an image: its modules and the points it was found at.
 */
public final class Detection {
    public final BitMatrix bits;
    public final Item[] points;

    public Detection(BitMatrix bits, Item[] points) {
        this.bits = bits;
        this.points = points;
    }

    public BitMatrix getBits() {
        return bits;
    }

    public Item[] getPoints() {
        return points;
    }
}
