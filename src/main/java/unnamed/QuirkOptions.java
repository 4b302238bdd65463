package unnamed;

/**
 * Capture options that device quirks are asked about.
 */
public final class QuirkOptions {
    /** The rotation, in degrees, asked of a capture. */
    public static final OptionSet.OptionKey<Integer> OPTION = OptionSet.OptionKey.of("captureConfig.rotation", Integer.class);

    private QuirkOptions() {
    }
}
