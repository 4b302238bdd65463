package unnamed;

import java.io.Closeable;

/**
 * The first size bytes of a pooled memory chunk, read-only; closing gives the chunk back.
 */
public class ChunkByteBuffer implements Closeable {
    public CloseableReference<MemoryChunk> chunk;
    public final int size;

    public ChunkByteBuffer(CloseableReference<MemoryChunk> chunk, int size) {
        FormattingPreconditions.checkArgument(size >= 0 && size <= chunk.getValue().capacity());
        this.chunk = chunk.clone();
        this.size = size;
    }

    public int size() {
        return size;
    }

    public byte read(int offset) {
        FormattingPreconditions.checkArgument(offset >= 0 && offset < size);
        return chunk.getValue().byteAt(offset);
    }

    public int read(int offset, byte[] buffer, int bufferOffset, int length) {
        FormattingPreconditions.checkArgument(offset + length <= size);
        return chunk.getValue().readInto(offset, buffer, bufferOffset, length);
    }

    @Override
    public synchronized void close() {
        CloseableReference.closeQuietly(chunk);
        chunk = null;
    }
}
