package unnamed;

import java.io.OutputStream;

/**
 * A stream that writes into pooled memory; what it holds is taken out as a buffer.
 */
public abstract class ByteBufferOutputStream extends OutputStream {
    /** The number of bytes written. */
    public abstract int size();

    /** The bytes written so far, as a buffer sharing the stream's memory. */
    public abstract ChunkByteBuffer toByteArrayOutput();

    @Override
    public void close() {
    }
}
