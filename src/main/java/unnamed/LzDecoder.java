package unnamed;

import java.io.IOException;

import org.tukaani.xz.CorruptedInputException;
import org.tukaani.xz.lzma.LZMADecoder;

/** Decodes LZMA literals and matches into the dictionary (org.tukaani.xz's LZMADecoder). */
public final class LzDecoder {
    public final LZMADecoder lzma;

    public LzDecoder(RingBuffer buffer, InputSource source, int lc, int lp, int pb) {
        this.lzma = new LZMADecoder(buffer.lz, source.rc, lc, lp, pb);
    }

    /** Decodes until the buffer's reserved space is full or the data ends. */
    public void decode() throws IOException {
        try {
            lzma.decode();
        } catch (CorruptedInputException e) {
            throw new CorruptedDataException(e.getMessage());
        }
    }

    /** True when the data ended with an end-of-stream marker, so no size is needed. */
    public boolean canFinishWithoutSize() {
        return lzma.endMarkerDetected();
    }
}
