/*
 * Keeps mutable bitmaps for reuse in a pool organised into buckets, and sizes each one by its
 * allocated bytes.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.imagepipeline.memory.PoolStatsTracker;

@TargetApi(21)
public class ReusableBitmapPool extends BasePool<Bitmap> implements BitmapSource {
    public ReusableBitmapPool(MemoryTrimmableRegistry contextHolder, SparseRange sparseRange, PoolStatsTracker poolConfig, boolean flag) {
        super(contextHolder, sparseRange, poolConfig, flag);
        initialize();
    }

    @Override
    public Bitmap getBitmap(Bucket<Bitmap> bucket) {
        Bitmap bitmap = super.getBitmap(bucket);
        if (bitmap != null) {
            // A reused bitmap still holds its old pixels, and eraseColor(0) clears them before it
            // is handed out.
            bitmap.eraseColor(0);
        }
        return bitmap;
    }

    @Override
    public boolean canReuse(Bitmap bitmap) {
        Preconditions.checkNotNull(bitmap);
        // A recycled or immutable bitmap cannot be written again, so it cannot be reused.
        return !bitmap.isRecycled() && bitmap.isMutable();
    }

    @Override
    public Bitmap createBitmap(int size) {
        // RGB_565 uses two bytes per pixel.
        int height = (int) Math.ceil(size / 2.0);
        // The bitmap is one column wide and ceil(size / 2) rows tall; for example, size 5 gives 3
        // rows, or 6 bytes, which is at least the size requested.
        return Bitmap.createBitmap(1, height, Bitmap.Config.RGB_565);
    }

    @Override
    public void free(Bitmap bitmap) {
        Preconditions.checkNotNull(bitmap);
        bitmap.recycle();
    }

    @Override
    public int getSize(Bitmap bitmap) {
        Preconditions.checkNotNull(bitmap);
        // This is the allocation size, which can be larger than what the current dimensions use.
        return bitmap.getAllocationByteCount();
    }

    @Override
    public int getMaxSize(int size) {
        return size;
    }

    @Override
    public int getItemSize(int size) {
        return size;
    }
}
