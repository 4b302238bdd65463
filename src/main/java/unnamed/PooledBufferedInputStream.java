/*
 * Buffered input stream whose buffer is borrowed from a Glide ArrayPool and returned on close or
 * releaseBuffer. Reads serve bytes between pos and count and call fillBuffer once those run out; a
 * large read with no mark bypasses the buffer. While a mark is set, fillBuffer keeps the bytes
 * from markpos onward, moving them to the front and growing the buffer up to markLimit, so reset
 * can move pos back. All methods that touch the buffer state are synchronized. buffer is volatile
 * and is reread after each fill, because fillBuffer may swap it for a larger pooled array.
 */
package unnamed;

import com.telnenor.security.StringDecrypter;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/**
 * Buffered input stream whose buffer is taken from and returned to a {@link ArrayPool}.
 * Supports mark and reset.
 */
public class PooledBufferedInputStream extends FilterInputStream {
    /**
     * Position of the mark in the buffer, or -1 if no mark is set.
     */
    public int markpos = -1;
    /**
     * Every array taken from this pool is put back when it is replaced by a larger one or
     * released.
     */
    public final ArrayPool bufferPool;
    public volatile byte[] buffer;

    /**
     * Number of bytes that may be read after the mark before it is dropped.
     */
    public int markLimit;
    /**
     * Index of the next byte to hand out; reads keep 0 <= pos <= count <= buffer.length.
     */
    public int pos;
    /**
     * Number of valid bytes in the buffer.
     */
    public int count;

    public PooledBufferedInputStream(InputStream in, ArrayPool bufferPool) {
        // Default buffer request of 65536 bytes.
        this(in, bufferPool, 65536);
    }

    public PooledBufferedInputStream(InputStream in, ArrayPool bufferPool, int size) {
        super(in);
        this.bufferPool = bufferPool;
        buffer = bufferPool.get(size, byte[].class);
    }

    @Override
    public synchronized int available() throws IOException {
        InputStream localIn = in;
        byte[] localBuf = buffer;
        if (localBuf == null || localIn == null) {
            throw streamClosedException();
        }
        // Unread buffered bytes plus whatever the wrapped stream reports as available.
        return (count - pos) + localIn.available();
    }

    @Override
    public void close() throws IOException {
        // The buffer goes back to the pool and is nulled, and in is nulled, so any later read,
        // skip or available throws the stream-closed exception.
        if (buffer != null) {
            bufferPool.put(buffer);
            buffer = null;
        }
        InputStream localIn = in;
        in = null;
        if (localIn != null) {
            localIn.close();
        }
    }

    public synchronized void updateMarkLimit() {
        // Lets a mark cover the whole current buffer.
        this.markLimit = this.buffer.length;
    }

    /**
     * Returns the buffer but leaves the wrapped stream open; later reads, skips and resets throw.
     */
    public synchronized void releaseBuffer() {
        if (buffer != null) {
            bufferPool.put(buffer);
            buffer = null;
        }
    }

    @Override
    public synchronized void mark(int readlimit) {
        // A smaller readlimit never shrinks the limit. For example, with markLimit 65536, mark(10)
        // keeps 65536.
        markLimit = Math.max(markLimit, readlimit);
        markpos = pos;
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public synchronized int read() throws IOException {
        byte[] localBuf = buffer;
        InputStream localIn = in;
        if (localBuf == null || localIn == null) {
            throw streamClosedException();
        }
        if (pos >= count && fillBuffer(localIn, localBuf) == -1) {
            return -1;
        }
        // fillBuffer may have replaced the buffer with a larger array, so the field is read again.
        if (localBuf != buffer) {
            localBuf = buffer;
            if (localBuf == null) {
                throw streamClosedException();
            }
        }
        // A fill that read 0 bytes leaves pos equal to count; that case reports -1.
        if (count - pos > 0) {
            return localBuf[pos++] & 0xFF;
        }
        return -1;
    }

    @Override
    public synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        byte[] localBuf = this.buffer;
        if (localBuf == null) {
            throw streamClosedException();
        }
        if (length == 0) {
            return 0;
        }
        InputStream localIn = in;
        if (localIn == null) {
            throw streamClosedException();
        }
        int realTotalLen = length;
        // Serve what is already buffered first.
        if (pos < count) {
            int bytesRead;
            if (count - pos >= length) {
                bytesRead = length;
            } else {
                bytesRead = count - pos;
            }
            System.arraycopy(localBuf, pos, buffer, offset, bytesRead);
            pos += bytesRead;
            // Returns early when the request is satisfied or the wrapped stream has nothing
            // available, rather than blocking for more.
            if (bytesRead == length || localIn.available() == 0) {
                return bytesRead;
            }
            offset += bytesRead;
            length -= bytesRead;
        }
        while (true) {
            int bytesRead;
            if (markpos == -1 && (length >= localBuf.length)) {
                // No mark to keep and the request is at least a buffer long: read directly.
                bytesRead = localIn.read(buffer, offset, length);
                if (bytesRead == -1) {
                    // Reports the bytes already copied, or -1 if none were. For example, a request
                    // for 100 that copied 30 before end of stream leaves length 70 and returns 30.
                    return realTotalLen != length ? realTotalLen - length : -1;
                }
            } else {
                if (fillBuffer(localIn, localBuf) == -1) {
                    return realTotalLen != length ? realTotalLen - length : -1;
                }
                // The buffer may have been replaced while filling.
                if (localBuf != this.buffer) {
                    localBuf = this.buffer;
                    if (localBuf == null) {
                        throw streamClosedException();
                    }
                }
                if (count - pos >= length) {
                    bytesRead = length;
                } else {
                    bytesRead = count - pos;
                }
                System.arraycopy(localBuf, pos, buffer, offset, bytesRead);
                pos += bytesRead;
            }
            length -= bytesRead;
            if (length == 0) {
                return realTotalLen;
            }
            // Stops with a partial count rather than waiting on an empty wrapped stream.
            if (localIn.available() == 0) {
                return realTotalLen - length;
            }
            offset += bytesRead;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        if (buffer == null) {
            throw new IOException(StringDecrypter.decrypt("}~qxz"));
        }
        // The mark is -1 when none was set or when fillBuffer dropped it after reading past the
        // limit. The exception message carries pos and markLimit.
        if (-1 == markpos) {
            throw new InvalidMarkException(StringDecrypter.decrypt("}~q\u007fr") + pos
                    + StringDecrypter.decrypt("}~qx{") + markLimit);
        }
        pos = markpos;
    }

    @Override
    public synchronized long skip(long amount) throws IOException {
        // Zero and negative amounts skip nothing.
        if (amount < 1) {
            return 0;
        }
        byte[] localBuf = buffer;
        if (localBuf == null) {
            throw streamClosedException();
        }
        InputStream localIn = in;
        if (localIn == null) {
            throw streamClosedException();
        }
        // Fully buffered skip. For example, with 100 bytes buffered, skip(40) only advances pos by
        // 40.
        if (count - pos >= amount) {
            pos += amount;
            return amount;
        }
        long read = count - pos;
        pos = count;
        // With no mark to keep, or a skip longer than markLimit, the buffer is emptied and the
        // rest is skipped on the wrapped stream directly.
        if (markpos == -1 || amount > markLimit) {
            return read + localIn.skip(amount - read);
        }

        // The mark must be kept, so skip through the buffer.
        if (fillBuffer(localIn, localBuf) == -1) {
            return read;
        }
        if (count - pos >= amount - read) {
            pos += (amount - read);
            return amount;
        }
        read += (count - pos);
        pos = count;
        return read;
    }

    /**
     * Refills the buffer. While a mark is set and within its limit, the marked bytes are
     * moved to the start of the buffer, which is grown when needed.
     *
     * @return the number of bytes read, or -1 at end of stream
     */
    public final int fillBuffer(InputStream localIn, byte[] localBuf) throws IOException {
        // Keeps the mark only while fewer than markLimit bytes have been read past it; otherwise
        // the normal refill below drops the mark.
        if (markpos != -1 && (pos - markpos < markLimit)) {
            // Grows only when the mark is at 0, the buffer is full and the limit exceeds its
            // length. Doubling is capped at markLimit. For example, 65536 with limit 200000 grows
            // to 131072, and the next growth goes to 200000.
            if (markpos == 0 && markLimit > localBuf.length && count == localBuf.length) {
                int newLength = localBuf.length * 2;
                if (newLength > markLimit) {
                    newLength = markLimit;
                }
                byte[] newbuf = bufferPool.get(newLength, byte[].class);
                System.arraycopy(localBuf, 0, newbuf, 0, localBuf.length);
                buffer = newbuf;
                bufferPool.put(localBuf);
                localBuf = newbuf;
            } else if (markpos > 0) {
                // Moves the marked bytes to the front of the buffer so the new data can follow
                // them.
                System.arraycopy(localBuf, markpos, localBuf, 0, localBuf.length - markpos);
            }
            pos = pos - markpos;
            markpos = 0;
            count = 0;

            int bytesRead = localIn.read(localBuf, pos, localBuf.length - pos);
            // When nothing is read, count equals pos, so no stale bytes become readable.
            count = bytesRead <= 0 ? pos : (pos + bytesRead);
            return bytesRead;
        }
        // State changes only if bytes arrived, so at end of stream pos stays at or past count.
        int bytesRead = localIn.read(localBuf);
        if (bytesRead > 0) {
            markpos = -1;
            pos = 0;
            count = bytesRead;
        }
        return bytesRead;
    }

    /**
     * Always throws; the IOException return type lets callers write throw streamClosedException().
     */
    public static IOException streamClosedException() throws IOException {
        throw new IOException(StringDecrypter.decrypt("}~q\u007fs"));
    }

    /**
     * A distinct IOException subtype, so callers can tell a failed reset apart from other I/O
     * errors.
     */
    public static class InvalidMarkException extends IOException {
        public InvalidMarkException(String message) {
            super(message);
        }
    }
}
