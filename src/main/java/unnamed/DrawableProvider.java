/*
 * Converts a Fresco CloseableImage into a Drawable; hasDrawable reports whether a given image is
 * supported.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.facebook.imagepipeline.image.CloseableImage;

public interface DrawableProvider {
    Drawable getDrawable(CloseableImage closeableImage);

    boolean hasDrawable(CloseableImage closeableImage);
}
