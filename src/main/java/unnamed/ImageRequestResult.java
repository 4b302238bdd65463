package unnamed;

import android.graphics.BitmapFactory;

import androidx.exifinterface.media.ExifInterface;

import com.facebook.imageformat.ImageFormat;
import com.facebook.imagepipeline.common.BytesRange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The encoded image a fetching step delivers: its bytes, as read from the source, and what its
 * header tells: format, size (-1 when unknown) and Exif orientation and rotation; for a part of an
 * image, the range of the whole image's bytes it holds.
 */
public class ImageRequestResult {
    public final byte[] bytes;
    public ImageFormat format;
    public boolean metadataParsed;
    public int width = -1;
    public int height = -1;
    public int rotation;
    public int exifOrientation = ExifInterface.ORIENTATION_UNDEFINED;
    public BytesRange bytesRange;

    public ImageRequestResult(byte[] bytes) {
        this.bytes = bytes;
    }

    /** A copy of the bytes of a pooled buffer; the reference stays the caller's to close. */
    public ImageRequestResult(CloseableReference<ChunkByteBuffer> bufferRef) {
        this(new byte[bufferRef.getValue().size()]);
        bufferRef.getValue().read(0, bytes, 0, bytes.length);
    }

    public BytesRange getBytesRange() {
        return bytesRange;
    }

    public void setBytesRange(BytesRange bytesRange) {
        this.bytesRange = bytesRange;
    }

    /** The bytes live on the heap, not in a pool, so closing gives nothing back. */
    public void close() {
    }

    public static void closeQuietly(ImageRequestResult image) {
        if (image != null) {
            image.close();
        }
    }

    public int getSize() {
        return bytes.length;
    }

    public InputStream getInputStream() {
        return new ByteArrayInputStream(bytes);
    }

    public ImageFormat getFormat() {
        return format;
    }

    public void setFormat(ImageFormat format) {
        this.format = format;
    }

    public int getWidth() {
        parseMetadata();
        return width;
    }

    public int getHeight() {
        parseMetadata();
        return height;
    }

    public int getRotation() {
        parseMetadata();
        return rotation;
    }

    public int getExifOrientation() {
        parseMetadata();
        return exifOrientation;
    }

    /** Reads the size from the image header and the orientation from its Exif data, once. */
    public synchronized void parseMetadata() {
        if (metadataParsed) {
            return;
        }
        metadataParsed = true;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        if (bounds.outWidth > 0 && bounds.outHeight > 0) {
            width = bounds.outWidth;
            height = bounds.outHeight;
        }
        try {
            ExifInterface exif = new ExifInterface(getInputStream());
            exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            rotation = exif.getRotationDegrees();
        } catch (IOException | RuntimeException e) {
            // No readable Exif data: no orientation and no rotation.
        }
    }
}
