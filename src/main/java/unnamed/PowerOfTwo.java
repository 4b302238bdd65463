package unnamed;

/** Power-of-two rounding. */
public final class PowerOfTwo {
    private PowerOfTwo() {
    }

    /** The smallest power of two that is >= value (value > 0). */
    public static int roundUp(int value) {
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }
}
