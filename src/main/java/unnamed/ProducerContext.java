package unnamed;

import com.facebook.imagepipeline.request.ImageRequest;

/**
 * The request a pipeline runs for, with the id that names the run.
 */
public class ProducerContext {
    public final String id;
    public final ImageRequest imageRequest;

    public ProducerContext(String id, ImageRequest imageRequest) {
        this.id = id;
        this.imageRequest = imageRequest;
    }

    public String getId() {
        return id;
    }

    public ImageRequest getImageRequest() {
        return imageRequest;
    }
}
