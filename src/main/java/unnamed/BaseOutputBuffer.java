package unnamed;

/** A decoder's output buffer: its time and flags; release hands it back to the decoder. */
public abstract class BaseOutputBuffer {
    public long timeUs;
    public int flags;
    public int skippedOutputBufferCount;

    public abstract void release();

    public final boolean isEndOfStream() {
        return (flags & 4) == 4;
    }

    public final boolean isDecodeOnly() {
        return (flags & Integer.MIN_VALUE) == Integer.MIN_VALUE;
    }

    public final void addFlag(int flag) {
        flags |= flag;
    }

    public final void clearFlag(int flag) {
        flags &= ~flag;
    }

    public void clear() {
        flags = 0;
    }
}
