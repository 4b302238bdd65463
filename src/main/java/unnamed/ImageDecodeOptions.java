package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;

import com.facebook.imagepipeline.transformation.BitmapTransformation;

/**
 * How one request wants its image decoded: a decoder of its own (or null), whether to decode only
 * the first frame, the bitmap config, a transformation applied to the decoded bitmap (or null),
 * and the colour space to decode into (or null for the image's own).
 */
public final class ImageDecodeOptions {
    public final ImageDecoder customDecoder;
    public final boolean forceStatic;
    public final Bitmap.Config bitmapConfig;
    public final BitmapTransformation transformation;
    public final ColorSpace hints;

    public ImageDecodeOptions(ImageDecoder customDecoder, boolean forceStatic, Bitmap.Config bitmapConfig,
                              BitmapTransformation transformation, ColorSpace hints) {
        this.customDecoder = customDecoder;
        this.forceStatic = forceStatic;
        this.bitmapConfig = bitmapConfig;
        this.transformation = transformation;
        this.hints = hints;
    }
}
