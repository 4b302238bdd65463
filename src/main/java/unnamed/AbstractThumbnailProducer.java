package unnamed;

import java.util.concurrent.Executor;

/**
 * A step that fetches the encoded image of a request on an executor and delivers it, as the last
 * result, to the consumer; a fetch that throws is delivered as a failure.
 */
public abstract class AbstractThumbnailProducer implements TypedBase<ImageRequestResult> {
    public final Executor executor;
    public final ThreadFactoryHolder bufferFactory;

    public AbstractThumbnailProducer(Executor executor, ThreadFactoryHolder bufferFactory) {
        this.executor = executor;
        this.bufferFactory = bufferFactory;
    }

    /** The encoded image of the request, or null when this step has none for it. */
    public abstract ImageRequestResult fetch(FetchContext fetchContext) throws java.io.IOException;

    public abstract String getName();

    @Override
    public void produceResults(ResultConsumer<ImageRequestResult> consumer, ProducerContext producerContext) {
        executor.execute(() -> {
            ImageRequestResult result;
            try {
                result = fetch(new FetchContext(producerContext));
            } catch (Exception e) {
                consumer.onFailure(e);
                return;
            }
            consumer.onNewResult(result, ResultConsumer.LAST);
        });
    }
}
