/*
 * Glide DataFetcher that opens a local media Uri as an InputStream through a MediaStoreSource.
 * When the source reports an orientation, the stream is wrapped in an OrientationStream. The
 * factories pick an image or a video thumbnail query and build the source from Glide's image
 * header parsers, its array pool and the content resolver. loadData opens the stream and reports
 * either the stream or the FileNotFoundException to the callback; cleanup later closes whatever
 * stream was opened.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.fenrevan.mename.DebugLog;
import com.telnenor.security.StringDecrypter;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

public class MediaStoreFetcher implements DataFetcher<InputStream> {

    /**
     * Set by loadData and closed by cleanup; it stays null if no open has succeeded, and it may
     * also be null when the source returns no stream.
     */
    public InputStream stream;

    public final Uri uri;
    public final MediaStoreSource dataSource;

    public MediaStoreFetcher(Uri uri, MediaStoreSource dataSource) {
        this.uri = uri;
        this.dataSource = dataSource;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        // Only FileNotFoundException is caught here. It is logged at debug level when that tag
        // allows, then reported through onLoadFailed, and the return keeps onDataReady from
        // running.
        try {
            stream = openStream();
        } catch (FileNotFoundException e) {
            String tag = StringDecrypter.decrypt("}rq{~");
            if (Log.isLoggable(tag, Log.DEBUG)) {
                DebugLog.debug(tag,
                        StringDecrypter.decrypt("}rq{}"), e);
            }
            callback.onLoadFailed(e);
            return;
        }
        // A null stream from the source is passed to the callback unchanged.
        callback.onDataReady(stream);
    }

    @Override
    public void cleanup() {
        // The null check covers a failed or skipped load; close failures are ignored, since
        // cleanup cannot report them.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // Ignored.
            }
        }
    }

    @Override
    public void cancel() {
        // Nothing to cancel.
    }

    @Override
    public DataSource getDataSource() {
        // The stream is read through this device's content resolver, so the data is reported as
        // LOCAL.
        return DataSource.LOCAL;
    }

    public final InputStream openStream() throws FileNotFoundException {
        InputStream inputStream = dataSource.open(uri);
        // -1 means no orientation. The orientation is queried only when the source returned a
        // stream, so a null stream is returned unwrapped, and a stream with no orientation is
        // returned as is.
        int orientation = -1;
        if (inputStream != null) {
            orientation = dataSource.getOrientation(uri);
        }
        return (orientation != -1) ? new OrientationStream(inputStream, orientation) : inputStream;
    }

    public static MediaStoreFetcher forImages(Context context, Uri uri) {
        return create(context, uri, new ImageThumbnailQuery(context.getContentResolver()));
    }

    public static MediaStoreFetcher forVideos(Context context, Uri uri) {
        return create(context, uri, new VideoThumbnailQuery(context.getContentResolver()));
    }

    /**
     * The MediaStoreSource gets Glide's image header parsers and array pool, the context's content
     * resolver and the chosen query. The fetcher keeps that source together with the Uri.
     */
    public static MediaStoreFetcher create(Context context, Uri uri, ThumbnailQuery query) {
        com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool byteArrayPool = com.bumptech.glide.Glide.get(context).getArrayPool();
        MediaStoreSource tmpFetcher = new MediaStoreSource(com.bumptech.glide.Glide.get(context).getRegistry().getImageHeaderParsers(), query, byteArrayPool, context.getContentResolver());
        MediaStoreFetcher ret = new MediaStoreFetcher(uri, tmpFetcher);
        return ret;
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    public static class ImageThumbnailQuery implements ThumbnailQuery {
        /**
         * The query requests a single column, and its selection takes the Uri's last path segment
         * as its only argument.
         */
        public static final String[] projection = {StringDecrypter.decrypt("z\u007fpt")};

        public final ContentResolver resolver;

        public ImageThumbnailQuery(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public Cursor query(Uri uri) {
            String imageId = uri.getLastPathSegment();
            // Queries the external image thumbnails table, with no sort order, for rows matching
            // the id taken from the Uri.
            return resolver.query(
                    MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, StringDecrypter.decrypt("~~vty"),
                    new String[]{imageId},
                    /*sortOrder=*/ null);
        }
    }

    public static class VideoThumbnailQuery implements ThumbnailQuery {
        public static final String[] projection = {StringDecrypter.decrypt("z\u007fpt")};

        public final ContentResolver resolver;

        public VideoThumbnailQuery(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public Cursor query(Uri uri) {
            String videoId = uri.getLastPathSegment();
            // Same lookup as the image query, but on the external video thumbnails table and with
            // its own selection string.
            return resolver.query(
                    MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                    projection,
                    StringDecrypter.decrypt("}ru{y"),
                    new String[]{videoId},
                    /*sortOrder=*/ null);
        }
    }
}
