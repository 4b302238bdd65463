package unnamed;

import android.net.Uri;

import java.util.Map;

/** The shared body of the factories' URI lookup: the URI does not narrow the formats. */
public final class ExtractorsFactoryHelper {
    private ExtractorsFactoryHelper() {
    }

    public static Extractor[] createExtractorsForUri(ExtractorsFactory factory, Uri uri, Map responseHeaders) {
        return factory.createExtractors();
    }
}
