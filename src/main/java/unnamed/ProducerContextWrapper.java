package unnamed;

import com.facebook.imagepipeline.request.ImageRequest;

/**
 * The context of a request run again with another image request: the same id, listener, setup,
 * cancellation callbacks and extras.
 */
public class ProducerContextWrapper extends ProducerContext {

    public ProducerContextWrapper(ImageRequest imageRequest, ProducerContext context) {
        super(context.getId(), imageRequest, context.getListener(), context.getConfig());
        callbacks.addAll(context.callbacks);
        extras.putAll(context.extras);
    }
}
