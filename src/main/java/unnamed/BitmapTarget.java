/*
 * Contract for a receiver that reports whether it is ready and accepts a delivered Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapTarget
{
	boolean isReady();

	void onBitmap(Bitmap bitmap);
}
