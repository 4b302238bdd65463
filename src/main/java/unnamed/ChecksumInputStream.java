/*
 * Wraps an InputStream in CheckedStreamBase with a new CRC32, passing the total length and check
 * interval through unchanged.
 */
package unnamed;

import java.io.InputStream;
import java.util.zip.CRC32;

public class ChecksumInputStream extends CheckedStreamBase {
    public ChecksumInputStream(InputStream inputStream, long totalLength, long checkInterval) {
        super(new CRC32(), inputStream, totalLength, checkInterval);
    }
}
