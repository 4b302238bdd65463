package unnamed;

/** Integer helpers. */
public final class MathUtils {
    private MathUtils() {
    }

    public static int nextPowerOfTwo(int value) {
        return PowerOfTwo.roundUp(value);
    }
}
