package unnamed;

import android.net.Uri;

import java.util.Map;

/** The stream extractors this build has (MPEG program stream), and the URI lookup's body. */
public final class ExtractorProviderDefaults {
    private ExtractorProviderDefaults() {
    }

    public static StreamExtractor[] defaultExtractors() {
        return ProgramStreamExtractor.FACTORY.createExtractors();
    }

    public static StreamExtractor[] extractorsFor(ExtractorProvider provider, Uri uri, Map responseHeaders) {
        return provider.getDefaultExtractors();
    }
}
