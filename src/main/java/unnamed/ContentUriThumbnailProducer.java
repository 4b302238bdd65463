package unnamed;

import android.content.ContentResolver;
import android.graphics.Rect;
import android.net.Uri;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.IOException;
import java.util.concurrent.Executor;
import com.facebook.common.util.UriUtil;
import com.facebook.imagepipeline.common.ResizeOptions;

// Thumbnail producer for content URIs.
public class ContentUriThumbnailProducer extends AbstractThumbnailProducer implements TypedMarker<ImageRequestResult> {
    public static final String[] PROJECTION_FULL = {
        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~rvx"),
        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z\u007fpt")
    };
    public static final String[] PROJECTION_SHORT = {mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z\u007fpt")};

    /**
     * Upper bounds for mini and micro thumbnails: 512x384 and 96x96 pixels.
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
        Uri contentUri = fetchContext.getUri();
        // A URI that is not a content URI yields null and leaves the context unmarked.
        if (!UriUtil.isLocalContentUri(contentUri)) {
            return null;
        }
        // Marked before the lookup, so a null thumbnail still counts as fetched.
        fetchContext.markFetched();
        return getThumbnail(contentUri, null);
    }

    public final ImageRequestResult getThumbnail(Uri contentUri, ResizeOptions resizeOptions) throws IOException {
        return null;
    }

    @Override
    public String getName() {
        return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{tz{");
    }
}
