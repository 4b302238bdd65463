package unnamed;

import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.List;

/** Fills a platform MediaFormat from a track's values. */
public final class MediaFormatUtil {
    private MediaFormatUtil() {
    }

    /** The codec-specific data buffers csd-0, csd-1 ... */
    public static void setCsdBuffers(MediaFormat format, List<byte[]> csdBuffers) {
        for (int i = 0; i < csdBuffers.size(); i++) {
            format.setByteBuffer("csd-" + i, ByteBuffer.wrap(csdBuffers.get(i)));
        }
    }

    /** Sets the key unless the value is unknown (-1). */
    public static void setInteger(MediaFormat format, String key, int value) {
        if (value != Credentials.NO_VALUE) {
            format.setInteger(key, value);
        }
    }
}
