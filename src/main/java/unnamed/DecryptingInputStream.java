/*
 * Decompresses a stream whose lc, lp and pb parameters come packed in one properties byte, using a
 * ring-buffer dictionary that an LzDecoder fills from an InputSource. The constructor or
 * initialize unpacks the byte and checks sizes, and init then builds the buffer, source and
 * decoder. read loops reserving space, decoding and copying out until the request is met or the
 * expected size is reached. remaining counts the bytes still expected, with -1 meaning unknown. A
 * failure is kept in pendingException and rethrown by later reads, and close returns the buffer to
 * the allocator and closes the wrapped stream.
 */
package unnamed;

import com.telnenor.security.StringDecrypter;

import java.io.IOException;
import java.io.InputStream;

public class DecryptingInputStream extends InputStream {
    public boolean finished = false;
    public InputSource source;
    public RingBuffer buffer;
    public InputStream input;
    /**
     * Reused by read() so a single-byte read needs no new array.
     */
    public final byte[] singleByte = new byte[1];
    public Allocator allocator;
    public IOException pendingException = null;
    /**
     * Bytes still expected, or -1 when the uncompressed size is unknown.
     */
    public long remaining;
    public LzDecoder decoder;

    public DecryptingInputStream(InputStream in, long uncompSize, byte props,
            int dictSize) throws IOException {
        initialize(in, uncompSize, props, dictSize, null, Allocator.defaultAllocator());
    }

    /**
     * The upper limit keeps rounding from overflowing. Sizes below 4096 are raised to 4096, then
     * rounded up to a multiple of 16; for example 5000 becomes (5000+15)&~15 = 5008.
     */
    public static int roundDictSize(int dictSize) {
        if ((dictSize < 0) || (dictSize > (Integer.MAX_VALUE - 15))) throw new IllegalArgumentException(StringDecrypter.decrypt("}yu\u007f"));

        // The dictionary is at least 4 KiB.
        if (dictSize < 4096) dictSize = 4096;

        int mask = (1 << 4) - 1;
        return ((dictSize + mask) & ~mask);
    }

    public static int getMemoryUsage(int dictSize, byte propsByte)
            throws ParamException, CorruptedDataException {
        if (dictSize < 0 || dictSize > (Integer.MAX_VALUE - 15)) throw new ParamException(StringDecrypter.decrypt("}yu\u007f"));
        // Decode lc and lp from the properties byte.
        int props = propsByte & 0xFF;

        // The byte packs (pb*5+lp)*9+lc, so 224 = (4*5+4)*9+8 is the largest valid value.
        if (props > (4 * 5 + 4) * 9 + 8) throw new CorruptedDataException(StringDecrypter.decrypt("}yux"));

        // pb is discarded here by subtracting 45s, then lp is counted in 9s, leaving lc; 93 gives
        // pb 2, lp 0, lc 3.
        while (props >= (9 * 5)) {
            props -= 9 * 5;
        }

        int lp = 0;
        while (props >= 9) {
            props -= 9;
            ++lp;
        }

        return computeMemory(dictSize, props, lp);
    }

    /**
     * Estimate in KiB: 10 + 1536*2^(lc+lp)/1024 + roundedDict/1024. Example: lc 3, lp 0, dict
     * 8388608 gives 10 + 12 + 8192 = 8214.
     */
    public static int computeMemory(int dictSize, int lc, int lp) {
        if (lc < 0 || lc > 8 || lp < 0 || lp > 4) {
            throw new IllegalArgumentException(StringDecrypter.decrypt("}yuy"));
        }

        return (10 + 1536 * (1 << (lc + lp)) / 1024) + roundDictSize(dictSize) / 1024;
    }

    /**
     * Nulling input in finally makes repeat calls do nothing even if the wrapped close threw, and
     * later reads then fail as closed.
     */
    public void close() throws IOException {
        if (this.input != null) {
            releaseBuffer();

            try {
                this.input.close();
            } finally {
                this.input = null;
            }
        }
    }

    public final void initialize(InputStream in, long uncompSize, byte propsByte, int dictSize,
            byte[] presetDict, Allocator allocator) throws IOException {
        // -1 is the only negative size accepted and means the size is unknown.
        if (uncompSize < -1) throw new ParamException(StringDecrypter.decrypt("}yuz"));

        // Decode lc, lp and pb from the properties byte.
        int props = propsByte & 0xFF;

        if (props > (4 * 5 + 4) * 9 + 8) throw new CorruptedDataException(StringDecrypter.decrypt("}yux"));

        int pb = 0;
        while (props >= (9 * 5)) {
            props -= 9 * 5;
            ++pb;
        }

        int lp = 0;
        while (props >= 9) {
            props -= 9;
            ++lp;
        }

        if (dictSize < 0 || dictSize > (Integer.MAX_VALUE - 15)) throw new ParamException(StringDecrypter.decrypt("}yu\u007f"));

        // What is left of props after removing pb and lp is passed as lc.
        init(in, uncompSize, props, lp, pb, dictSize, presetDict, allocator);
    }

    public final void init(InputStream in, long uncompSize, int lc, int lp, int pb, int dictSize,
            byte[] presetDict, Allocator allocator) throws IOException {
        if (uncompSize < -1 || lc < 0 || lc > 8 || lp < 0 || lp > 4 || pb < 0 || pb > 4)
            throw new IllegalArgumentException();

        this.input = in;
        this.allocator = allocator;

        dictSize = roundDictSize(dictSize);

        // A known size below the dictionary shrinks the window to that size, still at least 4096.
        // The cast fits because the size is below an int dictSize. Example: size 1000 with dict
        // 65536 gives 4096.
        if (uncompSize >= 0 && dictSize > uncompSize) dictSize = roundDictSize((int) uncompSize);

        // Rounding an already rounded size leaves it unchanged.
        this.buffer = new RingBuffer(roundDictSize(dictSize), presetDict, allocator);

        this.source = new InputSource(in);

        this.decoder = new LzDecoder(this.buffer, this.source, lc, lp, pb);

        this.remaining = uncompSize;
    }

    public int read() throws IOException {
        // Masking keeps byte values in 0..255 so none can be mistaken for the -1 end marker.
        return read(this.singleByte, 0, 1) == -1 ? -1 : this.singleByte[0] & 0xFF;
    }

    public int read(byte[] buf, int off, int len) throws IOException {
        // off + len < 0 catches int overflow of the sum.
        if (off < 0 || len < 0 || off + len < 0 || off + len > buf.length)
            throw new IndexOutOfBoundsException();

        if (len == 0) return 0;

        if (this.input == null) throw new StreamClosedException(StringDecrypter.decrypt("}{{\u007f"));

        if (this.pendingException != null) throw this.pendingException;

        if (this.finished) {
            return -1;
        }
        try {
            int size = 0;
            while (len > 0) {
                int copySizeMax = len;

                // With a known size, decoding is capped at what remains, so output never runs past
                // the end.
                if ((this.remaining >= 0L) && (this.remaining < len))
                    copySizeMax = (int) this.remaining;

                // Each pass reserves room, decodes into the buffer, then copies out whatever the
                // buffer yields.
                this.buffer.reserve(copySizeMax);
                try {
                    this.decoder.decode();
                } catch (CorruptedDataException e) {
                    // An unknown size plus a decoder that can finish without one marks a normal
                    // end; otherwise the corruption propagates.
                    if ((this.remaining != -1L) || !this.decoder.canFinishWithoutSize()) {
                        throw e;
                    }
                    this.finished = true;

                    this.source.setEndOfInput();
                }
                int ret = this.buffer.read(buf, off);
                off += ret;
                len -= ret;
                size += ret;

                // Counting remaining down to zero ends the stream.
                if ((this.remaining >= 0L) && ((this.remaining -= ret) == 0L)) {
                    this.finished = true;
                }
                if (this.finished) {
                    // At the end, all input must be consumed and nothing left pending, or the data
                    // is treated as corrupt.
                    if (!this.source.isFinished() || this.buffer.hasPending()) {
                        throw new CorruptedDataException();
                    }
                    releaseBuffer();

                    // Returns -1 only when this call copied nothing.
                    return size == 0 ? -1 : size;
                }
            }
            return size;
        } catch (IOException e) {
            // Stored so every later read throws the same exception.
            this.pendingException = e;
            throw e;
        }
    }

    /**
     * Nulling the field makes a second release do nothing.
     */
    public final void releaseBuffer() {
        if (this.buffer != null) {
            this.buffer.release(this.allocator);
            this.buffer = null;
        }
    }

}
