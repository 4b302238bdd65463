package unnamed;

/**
 * Quality of an image decoded from all of its bytes.
 */
public final class QualityInfo {
    public static final ResizeOptions FULL_QUALITY = new ResizeOptions(Integer.MAX_VALUE, true, true);

    private QualityInfo() {
    }
}
