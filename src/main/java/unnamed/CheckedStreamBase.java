package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Checksum;

/**
 * Reads a stream of known size and checks its checksum once the last byte has been read; a
 * mismatch fails that read with an IOException.
 */
public abstract class CheckedStreamBase extends InputStream {
    public final Checksum checksum;
    public final InputStream in;
    public final long expectedChecksum;
    public long remaining;

    public CheckedStreamBase(Checksum checksum, InputStream in, long size, long expectedChecksum) {
        this.checksum = checksum;
        this.in = in;
        this.expectedChecksum = expectedChecksum;
        this.remaining = size;
    }

    @Override
    public int read() throws IOException {
        if (remaining <= 0) {
            return -1;
        }
        int b = in.read();
        if (b >= 0) {
            checksum.update(b);
            --remaining;
        }
        verify();
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (len == 0) {
            return 0;
        }
        if (remaining <= 0) {
            return -1;
        }
        int n = in.read(b, off, (int) Math.min(len, remaining));
        if (n >= 0) {
            checksum.update(b, off, n);
            remaining -= n;
        }
        verify();
        return n;
    }

    void verify() throws IOException {
        if (remaining <= 0 && expectedChecksum != checksum.getValue()) {
            throw new IOException("Checksum verification failed");
        }
    }

    @Override
    public long skip(long n) throws IOException {
        return read() >= 0 ? 1 : 0;
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
