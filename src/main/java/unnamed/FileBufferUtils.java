/*
 * Moves bytes between files, streams and ByteBuffers. mapFile maps a file read-only into memory,
 * readToBuffer drains a stream into a direct buffer, and writeToFile writes a buffer to a file and
 * truncates the file to match. toByteArray and asInputStream turn a buffer back into an array or a
 * stream. readToBuffer shares one transfer array across calls through bufferCache, and
 * getAndSet(null) gives each caller sole use of it while it is checked out. The buffer methods
 * work from position 0 to the limit, whatever the caller's position was.
 */
package unnamed;

import static com.telnenor.security.StringDecrypter.decrypt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Various ByteBuffer utility functions.
 *
 */
public final class FileBufferUtils {
    /** Application wide cache of read buffers used in {@link #readToBuffer(InputStream)}}. */
    public static final AtomicReference<byte[]> bufferCache = new AtomicReference<>();


    /** Cannot allocate arrays larger than {@link Integer#MAX_VALUE}. */
    private static final long ARRAY_SIZE_LIMIT = Integer.MAX_VALUE;

    /**
     * Maps the whole file read-only into memory and loads it.
     */
    public static ByteBuffer mapFile(File file) throws IOException {
        // Both handles start as null, so the finally block closes only what was actually opened.
        RandomAccessFile raf = null;
        FileChannel channel = null;
        try {
            long size = file.length();
            // A file larger than Integer.MAX_VALUE is rejected because ByteBuffer positions are
            // ints. An empty file is rejected too.
            if (size > ARRAY_SIZE_LIMIT) {
                throw new IOException(decrypt("~xqu{"));
            } else if (size == 0) {
                throw new IOException(decrypt("~xqtr"));
            }

            raf = new RandomAccessFile(file, decrypt("tys~"));
            channel = raf.getChannel();

            // load() asks the OS to bring the mapped pages into memory now. The mapping stays
            // valid after the channel and file are closed below.
            MappedByteBuffer buffer =
                    channel
                            .map(FileChannel.MapMode.READ_ONLY, /*position=*/ 0, size)
                            .load();
            return buffer;
        } finally {
            // Close failures are swallowed so they never replace the returned buffer or an
            // exception already in flight.
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Returns a direct buffer sized exactly to the stream's contents, with position 0 and limit
     * equal to the byte count. The stream is not closed here.
     */
    public static ByteBuffer readToBuffer(InputStream inputStream)
            throws IOException {
        ByteArrayOutputStream byteArrayOutputStream =
                new ByteArrayOutputStream(1024 * 16);
        // Use an intermediate buffer to transfer bytes from the stream into the
        // ByteArrayOutputStream, and only allocate once to get better performance.
        byte[] buffer = bufferCache.getAndSet(null);
        // The cache holds null before the first use, or while another call has checked the array
        // out; that caller then allocates its own 16 KB array.
        if (buffer == null) {
            buffer = new byte[1024 * 16];
        }
        int numRead;
        // Loops until read returns -1, and a read of 0 just loops again. If read throws, the array
        // is not put back, and the next caller allocates a new one.
        while ((numRead = inputStream.read(buffer)) >= 0) {
            byteArrayOutputStream.write(buffer, /*offset=*/ 0, numRead);
        }
        // Set intermediate buffer back so that it can be re-used.
        bufferCache.set(buffer);

        // The data is copied twice: into the output stream, and then from this array into the
        // direct buffer.
        byte[] byteData = byteArrayOutputStream.toByteArray();

        ByteBuffer readBuffer =
                ByteBuffer.allocateDirect(byteData.length).put(byteData);
        ((Buffer) readBuffer).position(0);
        return readBuffer;
    }

    /**
     * Returns a view of the buffer's backing array, or null if the buffer is read-only or has
     * no accessible array.
     */
    public static ArrayView getArrayView(ByteBuffer buffer) {
        // Only a writable buffer backed by an accessible array gets a view. Direct and read-only
        // buffers get null.
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            // The limit stored is the buffer's limit, which counts from the buffer start and is
            // not an index into the array.
            return new ArrayView(buffer.array(), buffer.arrayOffset(), buffer.limit());
        }
        return null;
    }

    public static byte[] toByteArray(ByteBuffer buffer) {
        byte[] bytes;
        ArrayView arrayView = getArrayView(buffer);
        // The backing array is handed back directly, not copied, only when the buffer starts at
        // array index 0 and covers the whole array. For example, wrap(new byte[10]) with limit 10
        // returns that same array, so writes to it change the buffer; with limit 8 the result is
        // an 8-byte copy.
        if (arrayView != null && arrayView.offset == 0 && arrayView.limit == arrayView.array.length) {
            bytes = buffer.array();
        } else {
            // Make a copy
            buffer = buffer.asReadOnlyBuffer();
            // The copy always covers index 0 up to the limit, whatever the caller's position is.
            bytes = new byte[buffer.limit()];
            ((Buffer) buffer).position(0);
            buffer.get(bytes);
        }
        return bytes;
    }

    /**
     * Writes the bytes from the given buffer into the given file.
     *
     * @throws IOException if the bytes cannot be written to the file.
     */
    public static void writeToFile(ByteBuffer buffer, File file) throws IOException {
        FileChannel channel = null;
        RandomAccessFile raf = null;
        ((Buffer) buffer).position(/*newPosition=*/ 0);
        try {
            // RandomAccessFile creates the file if it does not exist and keeps existing bytes
            // until the truncate below.
            raf = new RandomAccessFile(file, decrypt("\u007f\u007fvz"));
            channel = raf.getChannel();
            channel.write(buffer);
            // Truncating removes old trailing bytes when the existing file was longer than the
            // buffer.
            channel.truncate(buffer.limit());
            // force(false) pushes the content to storage before returning, without requiring file
            // metadata to be written too.
            channel.force(false);
            // Closing explicitly lets a close failure propagate; the repeat close in finally then
            // does nothing.
            channel.close();
            raf.close();
        } finally {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Returns an {@link InputStream} for the given {@link ByteBuffer}. */
    public static InputStream asInputStream(final ByteBuffer buffer) {
        // The stream reads through the given buffer itself, so reading moves that buffer's
        // position.
        return new ByteBufferInputStream(buffer);
    }

    /** An array with an offset and a limit. */
    public static final class ArrayView {
        public final byte[] array;
        public final int offset;
        public final int limit;

        public ArrayView(byte[] array, int offset, int limit) {
            this.array = array;
            this.offset = offset;
            this.limit = limit;
        }
    }

    public static class ByteBufferInputStream extends InputStream {
        public final ByteBuffer buffer;
        /**
         * A value of -1 means no mark is set. mark ignores readLimit, so a mark stays valid no
         * matter how far the stream is read.
         */
        public int markPosition = -1;

        public ByteBufferInputStream(ByteBuffer buffer) {
            this.buffer = buffer;
        }

        @Override
        public int read() {
            // Only end of data returns -1; the 0xFF mask turns the byte -1 into 255.
            if (!buffer.hasRemaining()) {
                return -1;
            }
            return buffer.get() & 0xFF;
        }

        @Override
        public synchronized void mark(int readLimit) {
            markPosition = buffer.position();
        }

        @Override
        public boolean markSupported() {
            return true;
        }

        @Override
        public synchronized void reset() throws IOException {
            // Calling reset before any mark throws an IOException.
            if (markPosition == -1) {
                throw new IOException(decrypt("}|t}z"));
            }
            ((Buffer) buffer).position(markPosition);
        }

        @Override
        public long skip(long byteCount) throws IOException {
            if (!buffer.hasRemaining()) {
                return 0;
            }
            // The skip is clamped to the remaining bytes. For example, with 10 bytes left,
            // skip(100) moves ahead 10 and returns 10.
            long toSkip = Math.min(byteCount, available());
            ((Buffer) buffer).position((int) (buffer.position() + toSkip));
            return toSkip;
        }

        @Override
        public int read(byte[] destination, int offset, int byteCount) throws IOException {
            if (!buffer.hasRemaining()) {
                return -1;
            }
            // The read is clamped the same way. For example, with 5 bytes left and byteCount 16,
            // it copies 5 and returns 5; byteCount 0 returns 0 while data remains.
            int toRead = Math.min(byteCount, available());
            buffer.get(destination, offset, toRead);
            return toRead;
        }

        @Override
        public int available() {
            return buffer.remaining();
        }
    }

}
