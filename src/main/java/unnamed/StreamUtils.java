package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {
    /**
     * Returns how many bytes were skipped. This is fewer than bytesToSkip only when the stream
     * ends first, and 0 skips nothing.
     */
    public static long skipFully(InputStream inputStream, long bytesToSkip) throws IOException {
        Preconditions.checkNotNull(inputStream);
        Preconditions.checkArgument(bytesToSkip >= 0);
        long remaining = bytesToSkip;
        while (remaining > 0) {
            long skip = inputStream.skip(remaining);
            if (skip <= 0) {
                // skip() made no progress: read one byte to tell end of stream from a stall.
                if (inputStream.read() == -1) {
                    return bytesToSkip - remaining;
                }
                // The byte just read counts as one skipped.
                skip = 1;
            }
            remaining -= skip;
        }
        return bytesToSkip;
    }
}
