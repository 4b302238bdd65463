package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A pipeline step's work as a runnable that runs at most once: it computes a result, hands it on
 * in onSuccess and then disposes of it. A failure goes to the consumer, and a cancel before the
 * run starts ends it without running. The listener hears that it started, when it is made, and
 * how it finished.
 */
public abstract class StatefulRunnable<T> implements Runnable {
    public static final int STATE_CREATED = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_CANCELLED = 2;
    public static final int STATE_FINISHED = 3;
    public static final int STATE_FAILED = 4;

    public final AtomicInteger state = new AtomicInteger(STATE_CREATED);
    public final ResultConsumer<T> consumer;
    public final RequestListener requestListener;
    public final ProducerContext producerContext;
    public final String producerName;

    public StatefulRunnable(ResultConsumer<T> consumer, RequestListener listener, ProducerContext request, String producerName) {
        this.consumer = consumer;
        this.requestListener = listener;
        this.producerContext = request;
        this.producerName = producerName;
        listener.onStart(request, producerName);
    }

    @Override
    public final void run() {
        if (!state.compareAndSet(STATE_CREATED, STATE_RUNNING)) {
            return;
        }
        T result;
        try {
            result = getResult();
        } catch (Exception e) {
            state.set(STATE_FAILED);
            requestListener.onFinishWithFailure(producerContext, producerName, e);
            consumer.onFailure(e);
            return;
        }
        state.set(STATE_FINISHED);
        try {
            onSuccess(result);
        } finally {
            disposeResult(result);
        }
    }

    public void cancel() {
        if (state.compareAndSet(STATE_CREATED, STATE_CANCELLED)) {
            requestListener.onFinishWithCancellation(producerContext, producerName);
            consumer.onCancellation();
        }
    }

    public abstract T getResult() throws Exception;

    public abstract void onSuccess(T result);

    public abstract void disposeResult(T result);
}
