package unnamed;

import android.content.res.Resources;

import com.facebook.imagepipeline.request.ImageRequest;

import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * Reads the encoded image of a resource URI (res:///resource-id) from the app's raw resources.
 */
public class QualifiedResourceFetchProducer extends LocalStreamFetcher {
    public final Resources resources;

    public QualifiedResourceFetchProducer(Executor executor, ThreadFactoryHolder threadFactoryHolder, Resources resources) {
        super(executor, threadFactoryHolder);
        this.resources = resources;
    }

    @Override
    public ImageRequestResult fetchResult(ImageRequest request) throws IOException {
        // The path after the leading slash is the resource id; another path fails the fetch.
        int resourceId = Integer.parseInt(request.getSourceUri().getPath().substring(1));
        return readResult(resources.openRawResource(resourceId), -1);
    }

    @Override
    public String getFetcherName() {
        return "QualifiedResourceFetchProducer";
    }
}
