/*
 * Stores a BitmapDrawable by taking out its Bitmap, wrapping it in a BitmapResource tied to the
 * pool, and passing it to the Bitmap encoder given at construction. Both the encode call and the
 * choice of strategy go to that encoder, so this class adds no format of its own.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class BitmapDrawableEncoder implements ResourceEncoder<BitmapDrawable> {
    public final ResourceEncoder<Bitmap> bitmapEncoder;
    public final BitmapPool bitmapPool;

    public BitmapDrawableEncoder(BitmapPool bitmapPool2, ResourceEncoder<Bitmap> resourceEncoder) {
        this.bitmapPool = bitmapPool2;
        this.bitmapEncoder = resourceEncoder;
    }

    @Override
    public boolean encode(Resource<BitmapDrawable> resource, File file, Options decodeOptions) {
        // The wrapper only fits the Bitmap into the Resource type the delegate expects, and the
        // delegate's result is returned unchanged.
        return this.bitmapEncoder.encode(new BitmapResource(resource.get().getBitmap(), this.bitmapPool), file, decodeOptions);
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options decodeOptions) {
        return this.bitmapEncoder.getEncodeStrategy(decodeOptions);
    }
}
