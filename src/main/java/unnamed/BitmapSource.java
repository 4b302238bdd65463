package unnamed;

import android.graphics.Bitmap;
import com.facebook.common.memory.Pool;

/**
 * A Pool producing Android Bitmap values that adds no methods of its own.
 */
public interface BitmapSource extends Pool<Bitmap> {
}
