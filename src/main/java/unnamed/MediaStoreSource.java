package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Opens the thumbnail of a media item: the query gives the thumbnail file's path, and the file is
 * opened when it exists and is not empty. The orientation is read from the image's own header.
 */
public class MediaStoreSource {
    public final List<ImageHeaderParser> parsers;
    public final ThumbnailQuery query;
    public final ArrayPool byteArrayPool;
    public final ContentResolver contentResolver;

    public MediaStoreSource(List<ImageHeaderParser> parsers, ThumbnailQuery query, ArrayPool byteArrayPool,
            ContentResolver contentResolver) {
        this.parsers = parsers;
        this.query = query;
        this.byteArrayPool = byteArrayPool;
        this.contentResolver = contentResolver;
    }

    /** The EXIF orientation of the item, or -1 when it cannot be read. */
    public int getOrientation(Uri uri) {
        try (InputStream is = contentResolver.openInputStream(uri)) {
            return is == null ? -1 : ImageHeaderParserUtils.getOrientation(parsers, is, byteArrayPool);
        } catch (IOException | NullPointerException e) {
            return -1;
        }
    }

    /** The thumbnail's stream, or null when the item has none. */
    public InputStream open(Uri uri) throws FileNotFoundException {
        String path = getPath(uri);
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.exists() || file.length() <= 0) {
            return null;
        }
        try {
            return contentResolver.openInputStream(Uri.fromFile(file));
        } catch (NullPointerException e) {
            throw (FileNotFoundException) new FileNotFoundException("NPE opening uri: " + uri).initCause(e);
        }
    }

    public String getPath(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = query.query(uri);
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (SecurityException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
