package unnamed;

import android.graphics.drawable.Drawable;

/**
 * hasDrawable tells whether getDrawable can turn the given image into a drawable.
 */
public interface DrawableProvider {
    Drawable getDrawable(CloseableImage closeableImage);

    boolean hasDrawable(CloseableImage closeableImage);
}
