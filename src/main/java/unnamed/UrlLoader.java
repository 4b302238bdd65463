/*
 * Glide model loader that wraps each URL in a GlideUrl and hands it to whichever
 * GlideUrl-to-InputStream loader the registry's MultiModelLoaderFactory provides.
 */
package unnamed;

import java.io.InputStream;
import java.net.URL;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Adapts URL models to the GlideUrl stream loader, so both take the same loading path.
 */
public class UrlLoader implements ModelLoader<URL, InputStream> {
    public final ModelLoader<GlideUrl, InputStream> streamLoader;

    /**
     * The factory holds no state, so teardown has nothing to release. build asks multiFactory for
     * a delegate on each call.
     */
    public static class UrlLoaderFactory implements ModelLoaderFactory<URL, InputStream> {
        @Override
        public void teardown() {
        }

        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }
    }

    public UrlLoader(ModelLoader<GlideUrl, InputStream> modelLoader) {
        this.streamLoader = modelLoader;
    }

    @Override
    public LoadData<InputStream> buildLoadData(URL url, int width, int height, Options decodeOptions) {
        // Width, height and options are passed to the delegate unchanged.
        return this.streamLoader.buildLoadData(new GlideUrl(url), width, height, decodeOptions);
    }

    /**
     * Claims every URL. Whether it can actually be fetched is left to the delegate's
     * buildLoadData.
     */
    @Override
    public boolean handles(URL url) {
        return true;
    }
}
