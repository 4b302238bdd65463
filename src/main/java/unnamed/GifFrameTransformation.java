/*
 * Lets a Glide Bitmap transformation be used on animated GIFs: the wrapped transformation runs
 * once on the GIF's first frame and is then handed, with the resulting bitmap, to the GifDrawable
 * so later frames use it too. The same GIF resource is returned. Equality, hashing and the disk
 * cache key all delegate to the wrapped transformation, so two wrappers around equal
 * transformations count as the same for caching.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.security.MessageDigest;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.Preconditions;

public class GifFrameTransformation implements Transformation<GifDrawable> {

    public final Transformation<Bitmap> wrappedTransformation;

    public GifFrameTransformation(Transformation<Bitmap> wrapped) {
        // Null is rejected at construction so that the delegating methods below never meet a null.
        this.wrappedTransformation = Preconditions.checkNotNull(wrapped);
    }

    @Override
    public Resource<GifDrawable> transform(
            Context context,
            Resource<GifDrawable> resource,
            int outWidth,
            int outHeight) {
        GifDrawable gifDrawable = resource.get();

        BitmapPool bitmapPool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        Bitmap firstFrame = gifDrawable.getFirstFrame();

        // The first frame is wrapped temporarily so it can pass through the bitmap transformation
        // API.
        Resource<Bitmap> bitmapResource = new BitmapResource(firstFrame, bitmapPool);
        Resource<Bitmap> transformed = wrappedTransformation.transform(context, bitmapResource, outWidth, outHeight);

        // If the transformation returned a different resource, the temporary wrapper is no longer
        // needed and goes back to the pool; if it returned the same one, recycling would free the
        // bitmap still in use.
        if (!bitmapResource.equals(transformed)) {
            bitmapResource.recycle();
        }

        Bitmap transformedBitmap = transformed.get();
        gifDrawable.setFrameTransformation(wrappedTransformation, transformedBitmap);
        return resource;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GifFrameTransformation) {
            GifFrameTransformation other = (GifFrameTransformation) o;
            return wrappedTransformation.equals(other.wrappedTransformation);
        }
        return false;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        wrappedTransformation.updateDiskCacheKey(messageDigest);
    }

    @Override
    public int hashCode() {
        return wrappedTransformation.hashCode();
    }
}
