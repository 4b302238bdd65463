package unnamed;

import java.util.Map;

/**
 * Told when a pipeline step starts work for a request and how it finishes.
 */
public interface RequestListener {
    void onStart(ProducerContext request, String producerName);

    void onFinishWithSuccess(ProducerContext request, String producerName, Map<String, String> extraMap);

    void onFinishWithFailure(ProducerContext request, String producerName, Throwable error);

    void onFinishWithCancellation(ProducerContext request, String producerName);
}
