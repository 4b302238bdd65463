package unnamed;

/**
 * A source that is an observer too (a subject): values given to its on* methods reach the
 * observers subscribed through {@link #subscribe}.
 */
public abstract class Observable<T> implements Subscribable<T>, Observer<T> {

    @Override
    public final void subscribe(Observer<? super T> observer) {
        Checks.requireNonNull(observer, "observer is null");
        subscribeActual(observer);
    }

    public abstract void subscribeActual(Observer<? super T> observer);
}
