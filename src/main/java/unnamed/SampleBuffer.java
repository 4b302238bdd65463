package unnamed;

import java.nio.ByteBuffer;

/**
 * A buffer of one sample for a decoder: its data, time and flags (1 key frame, 4 end of stream,
 * 0x10000000 supplemental data, 0x40000000 encrypted, 0x80000000 decode only). The replacement
 * mode says how data grows: 0 not at all, 1 on the heap, 2 as a direct buffer.
 */
public class SampleBuffer {
    public ByteBuffer data;
    public long timeUs;
    public int flags;
    public final int bufferReplacementMode;

    public SampleBuffer(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }

    /** Makes room for length more bytes after the data's position, keeping what is written. */
    public void ensureSpaceForWrite(int length) {
        if (data == null) {
            data = createReplacementByteBuffer(length);
            return;
        }
        int position = data.position();
        int requiredCapacity = position + length;
        if (data.capacity() >= requiredCapacity) {
            data.limit(data.capacity());
            return;
        }
        ByteBuffer newData = createReplacementByteBuffer(requiredCapacity);
        data.flip();
        newData.put(data);
        data = newData;
    }

    private ByteBuffer createReplacementByteBuffer(int requiredCapacity) {
        if (bufferReplacementMode == 1) {
            return ByteBuffer.allocate(requiredCapacity);
        } else if (bufferReplacementMode == 2) {
            return ByteBuffer.allocateDirect(requiredCapacity);
        }
        int currentCapacity = data == null ? 0 : data.capacity();
        throw new IllegalStateException("Buffer too small (" + currentCapacity + " < " + requiredCapacity + ")");
    }

    public final boolean isKeyFrame() {
        return (flags & 1) == 1;
    }

    public final boolean isEndOfStream() {
        return (flags & 4) == 4;
    }

    public final boolean isDecodeOnly() {
        return (flags & Integer.MIN_VALUE) == Integer.MIN_VALUE;
    }

    public final boolean isEncrypted() {
        return (flags & 0x40000000) == 0x40000000;
    }

    public final boolean hasSupplementalData() {
        return (flags & 0x10000000) == 0x10000000;
    }

    public final void addFlag(int flag) {
        flags |= flag;
    }

    public final void setFlags(int flags) {
        this.flags = flags;
    }

    /** Empties the buffer for reuse. */
    public void clear() {
        flags = 0;
        timeUs = 0;
        if (data != null) {
            data.clear();
        }
    }
}
