package unnamed;

/**
 * Makes the buffers that fetched image bytes are read into.
 */
public interface ThreadFactoryHolder {
}
