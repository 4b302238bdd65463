package unnamed;

import android.net.Uri;

import java.util.Map;

/** Makes a new stream extractor of each container format, to try on an input in turn. */
public interface ExtractorProvider {
    StreamExtractor[] getDefaultExtractors();

    StreamExtractor[] getExtractors(Uri uri, Map map);
}
