package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.tukaani.xz.rangecoder.RangeDecoderFromStream;

/** The range decoder reading LZMA's compressed bits from a stream (org.tukaani.xz). */
public final class InputSource {
    public final RangeDecoderFromStream rc;

    public InputSource(InputStream in) throws IOException {
        this.rc = new RangeDecoderFromStream(in);
    }

    /** True when the range decoder ended in its final state (code 0). */
    public boolean isFinished() {
        return rc.isFinished();
    }

    /** Reads the last byte the decoder needs after an end marker. */
    public void setEndOfInput() throws IOException {
        rc.normalize();
    }
}
