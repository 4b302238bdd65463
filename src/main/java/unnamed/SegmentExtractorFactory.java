package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/** Makes the extractor of a media segment, after sniffing its first bytes. */
public interface SegmentExtractorFactory {
    SegmentExtractor createExtractor(Uri uri, Credentials format, List<Credentials> muxedCaptionFormats,
            TimestampMapper timestampAdjuster, Map responseHeaders, ExtractorInput sniffingExtractorInput,
            PlaylistUrls playerId) throws IOException;
}
