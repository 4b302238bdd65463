/*
 * Gives Glide a bitmap transformation base that handles the resource plumbing, so subclasses only
 * turn one bitmap into another. transform checks the target size, resolves the keep-original-size
 * marker, hands the pool and source bitmap to transformBitmap, and wraps the outcome as a pooled
 * resource.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.telnenor.security.StringDecrypter;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

public abstract class BitmapTransformation implements Transformation<Bitmap> {
    /**
     * Implementations may take the output bitmap from the given pool; returning the input bitmap
     * itself makes transform hand back the original resource unchanged.
     */
    public abstract Bitmap transformBitmap(BitmapPool bitmapPool, Bitmap bitmap, int width, int height);

    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int width, int height) {
        if (Util.isValidDimensions(width, height)) {
            BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
            Bitmap bitmap = resource.get();
            // Integer.MIN_VALUE means keep the source bitmap's own width; the next check does the
            // same for height.
            if (width == Integer.MIN_VALUE) {
                width = bitmap.getWidth();
            }
            if (height == Integer.MIN_VALUE) {
                height = bitmap.getHeight();
            }
            Bitmap transformBitmap = transformBitmap(bitmapPool, bitmap, width, height);
            // A new bitmap is wrapped together with the pool, so it can go back to the pool when
            // the resource is recycled.
            return bitmap.equals(transformBitmap) ? resource : BitmapResource.obtain(transformBitmap, bitmapPool);
        }
        // Sizes rejected by Util.isValidDimensions throw, with both values in the message.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecrypter.decrypt("~{u~\u007f"));
        sb.append(width);
        sb.append(StringDecrypter.decrypt("~{u~~"));
        sb.append(height);
        sb.append(StringDecrypter.decrypt("~{u~}"));
        throw new IllegalArgumentException(sb.toString());
    }
}
