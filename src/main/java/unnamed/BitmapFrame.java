package unnamed;

import android.graphics.Bitmap;

/**
 * Image whose pixels can be read as an Android Bitmap.
 */
public abstract class BitmapFrame extends BaseImage {

  public abstract Bitmap getBitmap();
}
