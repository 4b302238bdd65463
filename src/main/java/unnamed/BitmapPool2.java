/*
 * Declares how to get bitmaps by width, height and config, hand them back, and release pooled
 * memory.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapPool2 {
   Bitmap get(int width, int height, Bitmap.Config config);

   Bitmap getDirty(int width, int height, Bitmap.Config config);

   void put(Bitmap bitmap);

   void clearMemory();

   void trimMemory(int level);
}
