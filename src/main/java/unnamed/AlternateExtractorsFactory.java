/*
 * Supplies extractors through a shared singleton: the no-argument call returns
 * DefaultExtractorList's array, and the URI-aware call delegates to ExtractorsFactoryHelper,
 * passing this factory along.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class AlternateExtractorsFactory implements ExtractorsFactory {
    public static final AlternateExtractorsFactory INSTANCE = new AlternateExtractorsFactory();

    @Override
    public final Extractor[] createExtractors() {
        return DefaultExtractorList.createExtractors();
    }

    @Override
    public Extractor[] createExtractorsForUri(Uri uri, Map map) {
        return ExtractorsFactoryHelper.createExtractorsForUri(this, uri, map);
    }
}
