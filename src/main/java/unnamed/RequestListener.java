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

    /** Told when a step ends the request with the final result itself, without the steps after it. */
    void onUltimateProducerReached(ProducerContext request, String producerName, boolean successful);

    /** Whether the step should build the extra map it reports with onFinishWithSuccess. */
    boolean requiresExtraMap(ProducerContext request, String producerName);
}
