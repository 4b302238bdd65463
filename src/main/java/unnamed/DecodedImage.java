package unnamed;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * A decoded still image: its own reference to the bitmap (so the decoder may close its one), the
 * quality it was decoded at, its rotation and Exif orientation, and extras about the decode.
 */
public final class DecodedImage implements CloseableImage {
    public CloseableReference<Bitmap> bitmapReference;
    public final ResizeOptions quality;
    public final int rotationAngle;
    public final int exifOrientation;
    public final Map<String, Object> extras = new HashMap<>();

    public DecodedImage(CloseableReference<Bitmap> bitmapReference, ResizeOptions quality, int rotationAngle, int exifOrientation) {
        this.bitmapReference = bitmapReference.clone();
        this.quality = quality;
        this.rotationAngle = rotationAngle;
        this.exifOrientation = exifOrientation;
    }

    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    @Override
    public synchronized void close() {
        CloseableReference.closeQuietly(bitmapReference);
        bitmapReference = null;
    }
}
