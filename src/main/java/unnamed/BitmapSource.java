package unnamed;

import android.graphics.Bitmap;

/**
 * A Source producing Android Bitmap values that adds no methods of its own.
 */
public interface BitmapSource extends Source<Bitmap> {
}
