package unnamed;

import java.util.concurrent.Executor;

/** Observable source of events. */
public interface ListenableSource<T> {

    /**
     * Adds an {@link Observer} to this {@link ListenableSource}.
     *
     * @param executor The {@link Executor} on which the {@link Observer} should be notified.
     * @param observer The {@link Observer} to add.
     */
    void addListener(Executor executor, Observer<? super T> observer);

    /**
     * Removes an {@link Observer} from this {@link ListenableSource}.
     *
     * @param observer The {@link Observer} to remove.
     */
    void removeListener(Observer<? super T> observer);

    /** Observer used by {@link ListenableSource}. */
    interface Observer<T> {}
}
