package unnamed;

/**
 * Hashes float values.
 */
public final class FloatHash extends BaseHasher{
    /**
     * Returns the hash code of the boxed float value.
     * @param k Float
     * @return hash code of {@code k}
     */
    public static int hashFloat(float k) {
        // Equal to Float.floatToIntBits, so all NaNs share one hash while 0.0f and -0.0f differ.
        return Float.valueOf(k).hashCode();
    }
}
