package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import com.fenrevan.mename.DebugLog;
import com.telnenor.security.StringDecrypter;

import java.io.IOException;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Decodes with the platform ImageDecoder. The requested width and height appear only in the log;
 * the header listener controls sizing.
 */
public final class BitmapDecoder extends ImageDecoderBase<Bitmap> {
    public final BitmapPool bitmapPool = new BitmapPoolAdapter();

    @Override
    public Resource<Bitmap> decode(ImageDecoder.Source source, int width, int height, ImageDecoder.OnHeaderDecodedListener onHeaderDecodedListener)
            throws IOException {
        Bitmap bitmap = ImageDecoder.decodeBitmap(source, onHeaderDecodedListener);
        String mr = StringDecrypter.decrypt("}rw|y");
        // The message is built only when verbose logging is enabled for the tag.
        if (Log.isLoggable(mr, Log.VERBOSE)) {
            String mx = StringDecrypter.decrypt("}rw|x");
            String mt = StringDecrypter.decrypt("t|{");
            String mu = StringDecrypter.decrypt("}rw|\u007f");
            String mz = StringDecrypter.decrypt("x|");
            String value = mx + bitmap.getWidth()+ mt+bitmap.getHeight()+ mu + width + mt + height + mz;
            DebugLog.log(mr, value);
        }
        // Each decoder owns its own BitmapPoolAdapter, and every resource it returns uses that
        // pool.
        return new BitmapResource(bitmap, bitmapPool);
    }
}
