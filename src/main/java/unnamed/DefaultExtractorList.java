package unnamed;

/** A new extractor of each container format this build has. */
public final class DefaultExtractorList {
    private DefaultExtractorList() {
    }

    public static Extractor[] createExtractors() {
        return ExtractorProviderDefaults.defaultExtractors();
    }
}
