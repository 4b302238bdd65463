package unnamed;

import android.graphics.Bitmap;

/**
 * A named bitmap transform that returns its result as a CloseableReference.
 */
public interface BitmapTransformation2 {
    String getName();

    CloseableReference<Bitmap> transform(Bitmap bitmap, Options3 options);

    Transformation2 getTransformation();
}
