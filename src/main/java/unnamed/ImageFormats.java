package unnamed;

import com.facebook.imageformat.DefaultImageFormats;
import com.facebook.imageformat.ImageFormat;

/**
 * The formats the decoder routes by: FRAME, decoded progressively up to a length (JPEG);
 * PROGRESSIVE, an animation that needs its size known (GIF); ANIMATED, an animated WebP.
 */
public final class ImageFormats {
    public static final ImageFormat FRAME = DefaultImageFormats.JPEG;
    public static final ImageFormat PROGRESSIVE = DefaultImageFormats.GIF;
    public static final ImageFormat ANIMATED = DefaultImageFormats.WEBP_ANIMATED;

    private ImageFormats() {
    }
}
