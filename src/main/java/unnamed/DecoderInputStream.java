package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Runs a {@link Converter} over a stream: bytes are handed out once the converter has done
 * them; at the end of input the unconverted tail is handed out as it is.
 */
public class DecoderInputStream extends InputStream {
    public InputStream in;
    public final Converter converter;
    public final byte[] buf = new byte[4096];
    public int pos;
    public int filtered;
    public int unfiltered;
    public boolean endReached;
    public final byte[] oneByte = new byte[1];

    public DecoderInputStream(InputStream in, Converter converter) {
        if (in == null || converter == null) {
            throw new NullPointerException();
        }
        this.in = in;
        this.converter = converter;
    }

    @Override
    public int read() throws IOException {
        return read(oneByte, 0, 1) == -1 ? -1 : (oneByte[0] & 0xFF);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (off < 0 || len < 0 || off + len < 0 || off + len > b.length) {
            throw new IndexOutOfBoundsException();
        }
        if (len == 0) {
            return 0;
        }
        if (in == null) {
            throw new StreamClosedException("Stream closed");
        }
        int size = 0;
        while (true) {
            int copySize = Math.min(filtered, len);
            System.arraycopy(buf, pos, b, off, copySize);
            pos += copySize;
            filtered -= copySize;
            off += copySize;
            len -= copySize;
            size += copySize;
            if (pos + filtered + unfiltered == buf.length) {
                System.arraycopy(buf, pos, buf, 0, filtered + unfiltered);
                pos = 0;
            }
            if (len == 0 || endReached) {
                return size > 0 ? size : -1;
            }
            int inSize = buf.length - (pos + filtered + unfiltered);
            inSize = in.read(buf, pos + filtered + unfiltered, inSize);
            if (inSize == -1) {
                endReached = true;
                filtered = unfiltered;
                unfiltered = 0;
            } else {
                unfiltered += inSize;
                filtered = converter.convert(buf, pos, unfiltered);
                unfiltered -= filtered;
            }
        }
    }

    @Override
    public int available() {
        return filtered;
    }

    @Override
    public void close() throws IOException {
        if (in != null) {
            try {
                in.close();
            } finally {
                in = null;
            }
        }
    }
}
