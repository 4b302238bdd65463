package unnamed;

import android.graphics.Bitmap;

/**
 * A named bitmap transform that returns its result as a CloseableReference.
 */
public interface BitmapPostprocessor {
    String getName();

    CloseableReference<Bitmap> transform(Bitmap bitmap, BitmapCreator options);

    TransformCacheKey getTransformation();
}
