package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;

public class BitmapDrawableEncoder implements ResourceEncoder<BitmapDrawable> {
    public final ResourceEncoder<Bitmap> bitmapEncoder;
    public final BitmapPool2 bitmapPool;

    public BitmapDrawableEncoder(BitmapPool2 bitmapPool2, ResourceEncoder<Bitmap> resourceEncoder) {
        this.bitmapPool = bitmapPool2;
        this.bitmapEncoder = resourceEncoder;
    }

    @Override
    public boolean encode(Resource<BitmapDrawable> resource, File file, DecodeOptions decodeOptions) {
        // The drawable's bitmap is wrapped with the pool so the bitmap encoder can write it.
        return this.bitmapEncoder.encode(new BitmapResource(resource.get().getBitmap(), this.bitmapPool), file, decodeOptions);
    }

    @Override
    public EncodeStrategy getEncodeStrategy(DecodeOptions decodeOptions) {
        // Uses whatever strategy the bitmap encoder reports for the same options.
        return this.bitmapEncoder.getEncodeStrategy(decodeOptions);
    }
}
