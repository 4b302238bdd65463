/*
 * Closeable image type whose concrete subclasses expose their content as a Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import com.facebook.imagepipeline.image.BaseCloseableImage;

public abstract class BitmapFrame extends BaseCloseableImage {

  public abstract Bitmap getBitmap();
}
