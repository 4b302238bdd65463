package unnamed;

import java.io.IOException;

/** Reads one container format: tells whether an input is in it and extracts its tracks. */
public interface Extractor {
    /** Whether the input looks like this format; only peeks. */
    boolean sniff(StreamInput input) throws IOException;

    void init(ExtractorOutput output);

    /**
     * Reads some of the input: 0 to go on, 1 to go on from the position put in seekPosition,
     * -1 at the end.
     */
    int read(StreamInput input, LongHolder seekPosition) throws IOException;

    /** Starts again at a byte position that stands for a time. */
    void seek(long position, long timeUs);

    void release();
}
