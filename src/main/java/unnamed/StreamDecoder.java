package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.compress.compressors.deflate64.Deflate64CompressorInputStream;

/** A Deflate64 decoder (commons-compress) that counts the compressed bytes it has read. */
public class StreamDecoder implements Closeable {
    public final Deflate64CompressorInputStream inflater;

    public StreamDecoder(InputStream in) {
        this.inflater = new Deflate64CompressorInputStream(in);
    }

    /** Decodes up to len bytes into b; -1 at the end of the data. */
    public int decodeInto(byte[] b, int off, int len) throws IOException {
        return inflater.read(b, off, len);
    }

    /** Compressed bytes read so far. */
    public long getPosition() {
        return inflater.getCompressedCount();
    }

    public int available() throws IOException {
        return inflater.available();
    }

    @Override
    public void close() throws IOException {
        inflater.close();
    }
}
