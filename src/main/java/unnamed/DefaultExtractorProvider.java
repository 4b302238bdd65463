package unnamed;

import android.net.Uri;

import java.util.Map;

/**
 * Stateless shared instance. Both lookups defer to ExtractorProviderDefaults, and the URI lookup
 * receives this provider.
 */
public final class DefaultExtractorProvider implements ExtractorProvider {

    public static final DefaultExtractorProvider INSTANCE = new DefaultExtractorProvider();

    @Override
    public final StreamExtractor[] getDefaultExtractors() {
        return ExtractorProviderDefaults.defaultExtractors();
    }

    @Override
    public StreamExtractor[] getExtractors(Uri uri, Map map) {
        return ExtractorProviderDefaults.extractorsFor(this, uri, map);
    }
}
