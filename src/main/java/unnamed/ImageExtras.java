package unnamed;

import android.net.Uri;

import java.util.Map;

/**
 * Extra information about a shown image.
 */
public final class ImageExtras {

    /** The size, scale type, focus point, caller context and URI of an image, with its extras. */
    public static final class ImageOptions {
        public int width = -1;
        public int height = -1;
        public String scale;
        public float pointX = -1;
        public float pointY = -1;
        public Object contextObject;
        public Uri uri;
        public Map<String, Object> primaryExtras;
        public Map<String, Object> secondaryExtras;
        public Map<String, Object> tertiaryExtras;
        public Map<String, Object> tokens;
    }
}
