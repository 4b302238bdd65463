package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Utility class for I/O stream operations.
 * <p>
 * Provides methods for copying streams and closing resources.
 */
@Deprecated
public final class ClosingStreamUtils {
    /**
     * Copies data from InputStream to OutputStream.
     *
     * @param inputStream InputStream to copy from.
     * @param outputStream OutputStream to copy to.
     * @param closeStreams if true, closes both streams afterwards.
     * @param bufferSize size of the copy buffer.
     * @return number of bytes copied.
     * @throws IOException if read or write fails.
     */
    @Deprecated
    public static long copyStream(InputStream inputStream, OutputStream outputStream, boolean closeStreams, int bufferSize) throws IOException {
        // bufferSize must be at least 1. A negative size throws NegativeArraySizeException, and
        // with 0 each read returns 0, so the loop never ends.
        byte[] buffer = new byte[bufferSize];
        long total = 0;
        try {
            while (true) {
                int read = inputStream.read(buffer, 0, bufferSize);
                // Only -1 ends the loop; a read of 0 bytes adds nothing and the loop goes on.
                if (read == -1) {
                    break;
                }
                // A long total keeps counting past Integer.MAX_VALUE bytes.
                total += read;
                outputStream.write(buffer, 0, read);
            }
            return total;
        } finally {
            // Runs even when read or write throws. Close errors are dropped so they never replace
            // the original exception.
            if (closeStreams) {
                closeQuietly(inputStream);
                closeQuietly(outputStream);
            }
        }
    }

    /**
     * Reads all bytes from InputStream.
     *
     * @param inputStream InputStream to read from.
     * @param closeStream if true, closes the stream.
     * @return byte array of data read.
     * @throws IOException if read fails.
     */
    @Deprecated
    public static byte[] readBytesClosing(InputStream inputStream, boolean closeStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Closing a ByteArrayOutputStream has no effect, so toByteArray still works after
        // copyStream closes it.
        copyStream(inputStream, byteArrayOutputStream, closeStream, 1024);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Closes Closeable, ignoring any IOException.
     *
     * @param closeable The Closeable to close, may be null.
     */
    public static void closeQuietly(Closeable closeable) {
        // Only IOException is swallowed; a RuntimeException from close still propagates.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Reads all bytes from InputStream.
     * <p>
     * Closes input stream after reading.
     *
     * @param inputStream InputStream to read.
     * @return byte array containing all data.
     * @throws IOException if an I/O error occurs.
     */
    @Deprecated
    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        return readBytesClosing(inputStream, true);
    }

}
