package unnamed;

/**
 * One step of an image pipeline: produces results of type T for a request and hands them to a
 * consumer.
 */
public interface TypedBase<T> {
    void produceResults(ResultConsumer<T> consumer, ProducerContext producerContext);
}
