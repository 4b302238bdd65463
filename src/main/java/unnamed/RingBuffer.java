package unnamed;

import org.tukaani.xz.lz.LZDecoder;

/**
 * The LZMA dictionary: a window of recent output that matches copy from (org.tukaani.xz's
 * LZDecoder). reserve sets how much may be decoded before read hands it out.
 */
public final class RingBuffer {
    public final LZDecoder lz;

    public RingBuffer(int dictSize, byte[] presetDict, Allocator allocator) {
        this.lz = new LZDecoder(dictSize, presetDict, allocator);
    }

    public void reserve(int outMax) {
        lz.setLimit(outMax);
    }

    /** Copies out what was decoded since the last read; returns the byte count. */
    public int read(byte[] out, int off) {
        return lz.flush(out, off);
    }

    /** True while a match is only partly copied out. */
    public boolean hasPending() {
        return lz.hasPending();
    }

    public void release(Allocator allocator) {
        lz.putArraysToCache(allocator);
    }
}
