package unnamed;

import com.facebook.imagepipeline.request.ImageRequest;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The request a pipeline runs for, with the id that names the run, the listener told of each
 * step, the pipeline's setup, the callbacks told of its cancellation and the extras steps set.
 */
public class ProducerContext {
    public final String id;
    public final ImageRequest imageRequest;
    public final RequestListener listener;
    public final PipelineConfig config;
    public final List<ContextCallbacks> callbacks = new CopyOnWriteArrayList<>();
    public final Map<String, Object> extras = new ConcurrentHashMap<>();

    public ProducerContext(String id, ImageRequest imageRequest) {
        this(id, imageRequest, null, new PipelineConfig(new PipelineExperiments(false)));
    }

    public ProducerContext(String id, ImageRequest imageRequest, RequestListener listener, PipelineConfig config) {
        this.id = id;
        this.imageRequest = imageRequest;
        this.listener = listener;
        this.config = config;
    }

    public RequestListener getListener() {
        return listener;
    }

    public PipelineConfig getConfig() {
        return config;
    }

    public void addCallbacks(ContextCallbacks contextCallbacks) {
        callbacks.add(contextCallbacks);
    }

    public String getId() {
        return id;
    }

    public ImageRequest getImageRequest() {
        return imageRequest;
    }

    public void setExtra(String key, Object value) {
        extras.put(key, value);
    }
}
