package unnamed;

import java.nio.ByteBuffer;

/**
 * Closable byte region accessed by offset; getAddress may throw UnsupportedOperationException.
 */
public interface MemoryChunk {

    byte byteAt(int offset);

    int readInto(int offset, byte[] target, int targetOffset, int length);

    long getAddress() throws UnsupportedOperationException;

    ByteBuffer asByteBuffer();

    boolean isClosed();

    void close();

    int capacity();

    int writeFrom(int thisOffset, byte[] target, int targetOffset, int length);

    void copyTo(int thisOffset, MemoryChunk target, int targetOffset, int length);

    long getUniqueId();
}
