package unnamed;

/**
 * Capture options that device quirks are asked about.
 */
public final class QuirkOptions {
    /** The rotation, in degrees, asked of a capture. */
    public static final Options2.OptionKey<Integer> OPTION = Options2.OptionKey.of("captureConfig.rotation", Integer.class);

    private QuirkOptions() {
    }
}
