package unnamed;

import android.content.res.AssetManager;

import com.facebook.imagepipeline.request.ImageRequest;

import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * Reads the encoded image of an asset URI (asset:///path/in/assets) from the app's assets.
 */
public class LocalAssetFetchProducer extends LocalStreamFetcher {
    public final AssetManager assetManager;

    public LocalAssetFetchProducer(Executor executor, ThreadFactoryHolder threadFactoryHolder, AssetManager assetManager) {
        super(executor, threadFactoryHolder);
        this.assetManager = assetManager;
    }

    @Override
    public ImageRequestResult fetchResult(ImageRequest request) throws IOException {
        // The path after the leading slash names the asset.
        String assetName = request.getSourceUri().getPath().substring(1);
        return readResult(assetManager.open(assetName, AssetManager.ACCESS_STREAMING), -1);
    }

    @Override
    public String getFetcherName() {
        return "LocalAssetFetchProducer";
    }
}
