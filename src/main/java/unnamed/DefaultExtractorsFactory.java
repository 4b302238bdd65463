/*
 * Creates extractors through a shared singleton instance: the plain call returns
 * DefaultExtractorList's array, and the URI-aware call hands this factory to
 * ExtractorsFactoryHelper.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
    public static final DefaultExtractorsFactory INSTANCE = new DefaultExtractorsFactory();

    @Override
    public final Extractor[] createExtractors() {
        return DefaultExtractorList.createExtractors();
    }

    @Override
    public Extractor[] createExtractorsForUri(Uri uri, Map map) {
        return ExtractorsFactoryHelper.createExtractorsForUri(this, uri, map);
    }
}
