package unnamed;

/**
 * Makes the buffers that fetched image bytes are read into.
 */
public interface ThreadFactoryHolder {
    /** A stream for about initialCapacity bytes; it grows as written. */
    ByteBufferOutputStream newOutputStream(int initialCapacity);
}
