package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the data of a disk cache entry.
 */
public interface CacheWriter {
    void write(OutputStream os) throws IOException;
}
