package unnamed;

/**
 * Reads the camera settings options of an {@link OptionsMap}: each has a default for settings
 * that leave it out.
 */
public final class MetadataHelper {
    public static final OptionSet.OptionKey<Metadata> USE_CASE_CONFIG_FACTORY =
            OptionSet.OptionKey.of("camera.useCaseConfigFactory", Metadata.class);
    public static final OptionSet.OptionKey<Integer> USE_CASE_COMBINATION_REQUIRED_RULE =
            OptionSet.OptionKey.of("camera.useCaseCombinationRequiredRule", Integer.class);
    /** No use-case combination is required. */
    public static final int REQUIRED_RULE_NONE = 0;

    private MetadataHelper() {
    }

    /** The use-case configuration factory, or null when the settings name none. */
    public static Metadata of(ResourceHost config) {
        return config.retrieveOptionOrDefault(USE_CASE_CONFIG_FACTORY, null);
    }

    public static int sizeOf(ResourceHost config) {
        return config.retrieveOptionOrDefault(USE_CASE_COMBINATION_REQUIRED_RULE, REQUIRED_RULE_NONE);
    }
}
