package unnamed;

import java.io.InputStream;
import java.net.URL;

/**
 * Adapts URL models to the ModelUrl stream loader, so both take the same loading path.
 */
public class UrlLoader implements ModelLoader<URL, InputStream> {
    public final ModelLoader<ModelUrl, InputStream> streamLoader;

    public static class UrlLoaderFactory implements ModelLoaderFactory<URL, InputStream> {
        @Override
        public void teardown() {
        }

        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The delegate loader is looked up from the registry when this factory builds.
            return new UrlLoader(multiFactory.build(ModelUrl.class, InputStream.class));
        }
    }

    public UrlLoader(ModelLoader<ModelUrl, InputStream> modelLoader) {
        this.streamLoader = modelLoader;
    }

    @Override
    public LoadData<InputStream> buildLoadData(URL url, int width, int height, DecodeOptions decodeOptions) {
        return this.streamLoader.buildLoadData(new ModelUrl(url), width, height, decodeOptions);
    }

    @Override
    public boolean handles(URL url) {
        // Every URL is accepted. No scheme is filtered here.
        return true;
    }
}
