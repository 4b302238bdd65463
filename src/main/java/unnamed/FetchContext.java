package unnamed;

import android.net.Uri;

/**
 * What a fetching step sees of a request: the source URI, and whether it took the fetch on.
 */
public class FetchContext {
    public final ProducerContext producerContext;
    public boolean fetched;

    public FetchContext(ProducerContext producerContext) {
        this.producerContext = producerContext;
    }

    public Uri getUri() {
        return producerContext.getImageRequest().getSourceUri();
    }

    public void markFetched() {
        fetched = true;
    }

    public boolean isFetched() {
        return fetched;
    }
}
