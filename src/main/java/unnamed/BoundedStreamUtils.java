package unnamed;

import com.telnenor.security.StringDecrypter;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.file.LinkOption;

public final class BoundedStreamUtils {

    public static final LinkOption[] NO_LINK_OPTIONS = new LinkOption[0];
    /**
     * Shared scratch buffer for skipFully. Sharing is harmless because skipped bytes are
     * discarded.
     */
    public static final byte[] BUFFER = new byte[4096];

    public static void closeQuietly(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Copies up to count bytes and stops early at end of stream; returns the number copied.
     * bufferSize below 1 throws, and count 0 copies nothing.
     */
    public static long copyLarge(final InputStream inputStream, final long count, final OutputStream outputStream, final int bufferSize) throws IOException {
        if (bufferSize < 1) {
            throw new IllegalArgumentException(StringDecrypter.decrypt("xzp"));
        }
        // The buffer is sized to the smaller value, e.g. count 100 with 8024 allocates 100 bytes.
        final int byteLength = (int) Math.min(bufferSize, count);
        final byte[] buffer = new byte[byteLength];
        long total;
        int actualBytesRead;
        for (total = 0L; total < count; total += actualBytesRead) {
            final long remaining = count - total;
            actualBytesRead = inputStream.read(buffer, 0, (int) Math.min(remaining, byteLength));
            if (-1 == actualBytesRead) {
                break;
            }
            outputStream.write(buffer, 0, actualBytesRead);
        }
        return total;
    }

    public static long copy(final InputStream inputStream, final long length, final OutputStream outputStream) throws IOException {
        return BoundedStreamUtils.copyLarge(inputStream, length, outputStream, 8024);
    }

    /**
     * The result is shorter than length if the stream ends first.
     */
    public static byte[] readBytes(final InputStream inputStream, final int length) throws IOException {
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        copy(inputStream, (long) length, outputStream);
        return outputStream.toByteArray();
    }

    /**
     * Fills the buffer's remaining space. Throws EOFException if the channel ends or reads nothing
     * before the buffer is full.
     */
    public static void readFullyBuffer(ReadableByteChannel readable, ByteBuffer bytebuffer) throws IOException {
        int remaining = bytebuffer.remaining();
        int readLen = 0;
        while (readLen < remaining) {
            int readed = readable.read(bytebuffer);
            if (readed <= 0) {
                break;
            }
            readLen += readed;
        }
        if (readLen < remaining) {
            throw new EOFException();
        }
    }

    public static int readFully(final InputStream inputStream, final byte[] bytes, final int offset, final int length) throws IOException {
        // True means the range is out of bounds; the last test catches int overflow of length +
        // offset.
        boolean valid = length < 0 || offset < 0 || length + offset > bytes.length || length + offset < 0;
        if (valid) {
            throw new IndexOutOfBoundsException();
        }
        int count;
        int read;
        for (count = 0; count != length; count += read) {
            read = inputStream.read(bytes, offset + count, length - count);
            if (read == -1) {
                break;
            }
        }
        return count;
    }

    /**
     * Returns the number of bytes actually skipped, which is less than toSkip only at end of
     * stream.
     */
    public static long skipFully(final InputStream inputStream, final long toSkip) throws IOException {
        long remain = toSkip;
        while (remain > 0L) {
            final long skipped = inputStream.skip(remain);
            if (skipped == 0L) {
                break;
            }
            remain -= skipped;
        }
        // skip() may return 0 before end of stream, so the rest is read and discarded in chunks of
        // up to 4096 bytes.
        while (remain > 0L) {
            final int n = readFully(inputStream, BoundedStreamUtils.BUFFER, 0, (int) Math.min(remain, BoundedStreamUtils.BUFFER.length));
            if (n < 1) {
                break;
            }
            remain -= n;
        }
        return toSkip - remain;
    }

}
