package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * The data of a disk cache entry.
 */
public interface CacheResource {
    InputStream openStream() throws IOException;

    byte[] read() throws IOException;

    long size();
}
