package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * The encoded image a fetching step delivers: its bytes, as read from the source.
 */
public class ImageRequestResult {
    public final byte[] bytes;

    public ImageRequestResult(byte[] bytes) {
        this.bytes = bytes;
    }

    public int getSize() {
        return bytes.length;
    }

    public InputStream getInputStream() {
        return new ByteArrayInputStream(bytes);
    }
}
