package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.graphics.Rect;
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

    /**
     * The whole encoded image as a bitmap of the given config, in colorSpace when one is given,
     * cut to regionToDecode when one is given. Closing the reference recycles the bitmap.
     */
    public CloseableReference<Bitmap> createStatic(ImageRequestResult encodedImage, Bitmap.Config bitmapConfig,
                                                   Rect regionToDecode, ColorSpace colorSpace) {
        return decodeBytes(encodedImage.bytes, encodedImage.bytes.length, bitmapConfig, regionToDecode, colorSpace);
    }

    /**
     * The first length bytes of an encoded JPEG as a bitmap, as createStatic does: a part that
     * does not end with the end-of-image marker gets one, so the scans so far decode.
     */
    public CloseableReference<Bitmap> createProgressive(ImageRequestResult encodedImage, Bitmap.Config bitmapConfig,
                                                        Rect regionToDecode, int length, ColorSpace colorSpace) {
        byte[] bytes = encodedImage.bytes;
        int available = Math.min(length, bytes.length);
        boolean complete = available >= 2 && bytes[available - 2] == (byte) 0xFF && bytes[available - 1] == (byte) 0xD9;
        byte[] data = java.util.Arrays.copyOf(bytes, complete ? available : available + 2);
        if (!complete) {
            data[available] = (byte) 0xFF;
            data[available + 1] = (byte) 0xD9;
        }
        return decodeBytes(data, data.length, bitmapConfig, regionToDecode, colorSpace);
    }

    public static CloseableReference<Bitmap> decodeBytes(byte[] data, int length, Bitmap.Config bitmapConfig,
                                                         Rect regionToDecode, ColorSpace colorSpace) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = bitmapConfig;
        options.inMutable = true;
        if (colorSpace != null) {
            options.inPreferredColorSpace = colorSpace;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, length, options);
        if (bitmap == null) {
            throw new IllegalStateException("BitmapFactory returned null");
        }
        if (regionToDecode != null) {
            Bitmap region = Bitmap.createBitmap(bitmap, regionToDecode.left, regionToDecode.top,
                    regionToDecode.width(), regionToDecode.height());
            if (region != bitmap) {
                bitmap.recycle();
            }
            bitmap = region;
        }
        return CloseableReference.ofWithDefaultHandler(bitmap, Bitmap::recycle);
    }
}
