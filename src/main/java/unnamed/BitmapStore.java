/*
 * Interface for a Bitmap store that takes bitmaps back, hands one out by size and config or any
 * one, and computes keys and sizes.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapStore {

    void recycle(Bitmap bitmap);

    Bitmap obtain(int width, int height, Bitmap.Config config);

    Bitmap obtainAny();

    String getKeyForSize(int width, int height, Bitmap.Config config);
    String getKey(Bitmap bitmap);
    int getSizeOf(Bitmap bitmap);
}
