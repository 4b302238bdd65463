package unnamed;

import com.facebook.imageformat.ImageFormat;
import com.facebook.imageformat.ImageFormatChecker;

import java.io.InputStream;

/**
 * Tells an image's format from its first bytes, with Fresco's format checker; UNKNOWN when none
 * matches.
 */
public final class ImageFormatDetector {
    private ImageFormatDetector() {
    }

    public static ImageFormat detect(InputStream is) {
        return ImageFormatChecker.getImageFormat_WrapIOException(is);
    }
}
