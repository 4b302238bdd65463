package unnamed;

import android.database.Cursor;
import android.net.Uri;

/**
 * Finds the thumbnail of a media item: a cursor whose first column is the thumbnail's file path.
 */
public interface ThumbnailQuery {
    Cursor query(Uri uri);
}
