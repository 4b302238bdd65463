/*
 * Serves local content URIs from the media store's stored thumbnails instead of the full image.
 * fetch returns null for any URI that is not a local content URI; otherwise it marks the context
 * fetched and calls getThumbnail. getThumbnail picks a thumbnail kind from the requested resize,
 * queries the item's id through the content resolver, asks MediaStore for that thumbnail's file
 * path, and reads the file whole into the result. A null at any step means this producer has
 * nothing for the request.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.Executor;
import com.facebook.common.util.UriUtil;
import com.facebook.imagepipeline.common.ResizeOptions;

// Thumbnail producer for content URIs.
public class ContentUriThumbnailProducer extends AbstractThumbnailProducer implements TypedMarker<ImageRequestResult> {
    /**
     * PROJECTION_FULL is used for the item query and PROJECTION_SHORT for the thumbnail query.
     * Only column 0 of each cursor is read.
     */
    public static final String[] PROJECTION_FULL = {
        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~rvx"),
        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z\u007fpt")
    };
    public static final String[] PROJECTION_SHORT = {mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z\u007fpt")};

    /**
     * Worked case: a 200x150 request is larger than 96x96 but fits within 512x384, so the mini
     * kind is chosen. A 600x400 request fits neither, and getThumbnail returns null.
     */
    public static final Rect MINI_KIND_MAX_DIMENSIONS = new Rect(0, 0, 512, 384);
    public static final Rect MICRO_KIND_MAX_DIMENSIONS = new Rect(0, 0, 96, 96);

    public static final Class<?> TAG = ContentUriThumbnailProducer.class;

    public final ContentResolver contentResolver;

    public ContentUriThumbnailProducer(
            Executor executor,
            ThreadFactoryHolder threadFactoryHolder,
            ContentResolver contentResolver) {
        super(executor, threadFactoryHolder);
        this.contentResolver = contentResolver;
    }

    @Override
    public ImageRequestResult fetch(FetchContext fetchContext) throws IOException {
        // The URI check comes first, so the context is marked fetched only for local content URIs.
        Uri contentUri = fetchContext.getUri();
        if (!UriUtil.isLocalContentUri(contentUri)) {
            return null;
        }
        // The context is marked fetched before the lookup, so it stays marked even when
        // getThumbnail then returns null.
        fetchContext.markFetched();
        return getThumbnail(contentUri, fetchContext.producerContext.getImageRequest().getResizeOptions());
    }

    /**
     * The stored thumbnail of a media item: micro when the requested size fits in 96x96, mini when
     * it fits in 512x384; null for a larger or unsized request, an unknown item or a missing file.
     * Columns are read in the order of the projections (id, data).
     */
    public final ImageRequestResult getThumbnail(Uri contentUri, ResizeOptions resizeOptions) throws IOException {
        int kind;
        if (resizeOptions == null) {
            return null;
        } else if (resizeOptions.width <= MICRO_KIND_MAX_DIMENSIONS.width()
                && resizeOptions.height <= MICRO_KIND_MAX_DIMENSIONS.height()) {
            kind = MediaStore.Images.Thumbnails.MICRO_KIND;
        } else if (resizeOptions.width <= MINI_KIND_MAX_DIMENSIONS.width()
                && resizeOptions.height <= MINI_KIND_MAX_DIMENSIONS.height()) {
            kind = MediaStore.Images.Thumbnails.MINI_KIND;
        } else {
            return null;
        }
        long imageId;
        // try-with-resources closes the cursor on every path, including the early null return.
        // Only the first row is used.
        try (Cursor image = contentResolver.query(contentUri, PROJECTION_FULL, null, null, null)) {
            if (image == null || !image.moveToFirst()) {
                return null;
            }
            imageId = image.getLong(0);
        }
        String path;
        // Looks up the stored thumbnail by the item id found above and by the kind chosen from the
        // resize options.
        try (Cursor thumbnail = MediaStore.Images.Thumbnails.queryMiniThumbnail(contentResolver, imageId, kind, PROJECTION_SHORT)) {
            if (thumbnail == null || !thumbnail.moveToFirst()) {
                return null;
            }
            path = thumbnail.getString(0);
        }
        // A null path, or a path that is not a regular file (for example, a thumbnail that was
        // deleted), gives null instead of an exception.
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            return null;
        }
        // The whole file is read into memory. An IOException from the read propagates out of
        // fetch.
        return new ImageRequestResult(Files.readAllBytes(file.toPath()));
    }

    @Override
    public String getName() {
        return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{tz{");
    }
}
