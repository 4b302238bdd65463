package unnamed;

import android.net.Uri;

import java.util.Map;

/** Makes a new extractor of each container format, to try on an input in turn. */
public interface ExtractorsFactory {
    Extractor[] createExtractors();

    /** The extractors for a media URI and its response headers. */
    Extractor[] createExtractorsForUri(Uri uri, Map map);
}
