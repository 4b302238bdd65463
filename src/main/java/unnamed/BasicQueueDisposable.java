package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A fusable disposable with an int state; values come out through poll only, so offer is not
 * supported.
 */
public abstract class BasicQueueDisposable<T> extends AtomicInteger implements FusionRequester<T>, Disposable {
    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
