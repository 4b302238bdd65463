package unnamed;

import android.net.Uri;

import java.util.Map;

/**
 * Stateless shared instance. Both lookups defer to ExtractorProviderDefaults, and the URI lookup
 * receives this provider.
 */
public final class DefaultExtractorsFactory2 implements ExtractorProvider {

    public static final DefaultExtractorsFactory2 INSTANCE = new DefaultExtractorsFactory2();

    @Override
    public final StreamExtractor[] getDefaultExtractors() {
        return ExtractorProviderDefaults.defaultExtractors();
    }

    @Override
    public StreamExtractor[] getExtractors(Uri uri, Map map) {
        return ExtractorProviderDefaults.extractorsFor(this, uri, map);
    }
}
