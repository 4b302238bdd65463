package unnamed;

/**
 * A consumer that works on the results of type I itself and hands failures and cancellation on to
 * the consumer of type O it wraps.
 */
public abstract class DelegatingConsumer<I, O> implements ResultConsumer<I> {
    public final ResultConsumer<O> consumer;

    public DelegatingConsumer(ResultConsumer<O> consumer) {
        this.consumer = consumer;
    }

    public ResultConsumer<O> getConsumer() {
        return consumer;
    }

    public abstract void onNewResultImpl(I newResult, int status);

    @Override
    public void onNewResult(I result, int status) {
        onNewResultImpl(result, status);
    }

    @Override
    public void onFailure(Throwable t) {
        consumer.onFailure(t);
    }

    @Override
    public void onCancellation() {
        consumer.onCancellation();
    }
}
