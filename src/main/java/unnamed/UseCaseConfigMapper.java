/*
 * Thin static bridge from a ConfigTransformer to one option lookup, with the caller's config
 * passed as the default.
 */
package unnamed;

public final class UseCaseConfigMapper {

    // Looks up the CONVERTER_TYPE option of useCaseConfig.
    public static androidx.camera.core.q.b applyConfig(
            ConfigTransformer useCaseConfig, androidx.camera.core.q.b config) {
        return useCaseConfig.retrieveOptionOrDefault(
                ConfigTransformer.CONVERTER_TYPE,
                config);
    }
}
