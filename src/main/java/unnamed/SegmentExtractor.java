package unnamed;

import java.io.IOException;

/** Extracts the samples of media segments into a segment output. */
public interface SegmentExtractor {
    void init(SegmentOutput output);

    /** Reads some of the input; false at its end. */
    boolean read(ExtractorInput input) throws IOException;

    /** Told that the input ended before the segment was complete. */
    void handleEndOfInput();

    /** Whether the next segment can go on with this extractor. */
    boolean isReusable();

    /** Whether sample times are offset by the segment's start time. */
    boolean usesTimestampOffset();

    /** A new extractor of the same kind. */
    SegmentExtractor recreate();
}
