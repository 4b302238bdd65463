package unnamed;

import com.telnenor.security.StringDecrypter;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Sends each signal to the observers subscribed at that moment. Only the terminal event is
 * replayed to late subscribers.
 */
public final class PublishSubject<T> extends Observable<T> {

    /** The array of currently subscribed observers. */
    public final AtomicReference<PublishDisposable<T>[]> subscribers;

    /** The error, write before terminating and read after checking subscribers. */
    public Throwable error;

    /** Indicates this Subject has terminated. */
    @SuppressWarnings("rawtypes")
    public static final PublishDisposable[] TERMINATED = new PublishDisposable[0];

    /** An empty array used while there are no subscribers. */
    @SuppressWarnings("rawtypes")
    public static final PublishDisposable[] EMPTY = new PublishDisposable[0];

    @SuppressWarnings("unchecked")
    public PublishSubject() {
        // EMPTY and TERMINATED are both zero-length, so only identity tells "no subscribers" apart
        // from "terminated".
        subscribers = new AtomicReference<PublishDisposable<T>[]>(EMPTY);
    }

    /**
     * Constructs a PublishSubject.
     * @param <T> the value type
     * @return the new PublishSubject
     */
    public static <T> PublishSubject<T> create() {
        return new PublishSubject<T>();
    }

    @Override
    public void onSubscribe(Disposable s) {
        // Once terminated, any new upstream is disposed at once.
        if (subscribers.get() == TERMINATED) {
            s.dispose();
        }
    }

    @Override
    public void onNext(T t) {
        Checks.requireNonNull(t, StringDecrypter.decrypt("}~v~}"));

        // Iterates over a snapshot, so observers added during delivery miss this item.
        for (PublishDisposable<T> pd : subscribers.get()) {
            pd.onNext(t);
        }
    }

    @Override
    public void onError(Throwable t) {
        Checks.requireNonNull(t, StringDecrypter.decrypt("zrp"));

        // An error arriving after termination goes to Plugins.onError instead of being dropped.
        if (subscribers.get() == TERMINATED) {
            Plugins.onError(t);
            return;
        }
        // The error is written before getAndSet publishes TERMINATED, so a subscriber that sees
        // termination finds it set.
        error = t;

        // getAndSet hands the observers to only one terminating call; a second call gets the empty
        // TERMINATED array.
        for (PublishDisposable<T> pd : subscribers.getAndSet(TERMINATED)) {
            pd.onError2(t);
        }
    }

    @Override
    public void onComplete() {
        if (subscribers.get() == TERMINATED) {
            return;
        }
        for (PublishDisposable<T> pd : subscribers.getAndSet(TERMINATED)) {
            pd.onComplete2();
        }
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        PublishDisposable<T> pd = new PublishDisposable<T>(t, this);
        // onSubscribe runs before the add, so the observer may dispose during it. That case is
        // detected and the entry removed right away.
        t.onSubscribe(pd);
        if (addSubscriber(pd)) {
            if (pd.isDisposed()) {
                removeSubscriber(pd);
            }
        } else {
            // A null error after termination means the subject completed.
            Throwable ex = error;
            if (ex != null) {
                t.onError(ex);
            } else {
                t.onComplete();
            }
        }
    }

    /**
     * Tries to add the given subscriber to the subscribers array atomically
     * or returns false if the subject has terminated.
     * @param ps the subscriber to add
     * @return true if successful, false if the subject has terminated
     */
    public boolean addSubscriber(PublishDisposable<T> ps) {
        // Copy-on-write with CAS; the loop retries if the array changed meanwhile.
        for (;;) {
            PublishDisposable<T>[] a = subscribers.get();
            if (a == TERMINATED) {
                return false;
            }

            int n = a.length;
            @SuppressWarnings("unchecked")
            PublishDisposable<T>[] b = new PublishDisposable[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = ps;

            if (subscribers.compareAndSet(a, b)) {
                return true;
            }
        }
    }

    /**
     * Atomically removes the given subscriber if it is subscribed to the subject.
     * @param ps the subscriber to remove
     */
    @SuppressWarnings("unchecked")
    public void removeSubscriber(PublishDisposable<T> ps) {
        for (;;) {
            PublishDisposable<T>[] a = subscribers.get();
            if (a == TERMINATED || a == EMPTY) {
                return;
            }

            int n = a.length;
            int j = -1;
            for (int i = 0; i < n; i++) {
                if (a[i] == ps) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }
            PublishDisposable<T>[] b;
            // Removing the last observer reuses EMPTY, which keeps the identity check above valid.
            if (n == 1) {
                b = EMPTY;
            } else {
                b = new PublishDisposable[n - 1];
                // Removing index 1 from three entries copies a[0] into b[0], then a[2] into b[1].
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, n - j - 1);
            }
            if (subscribers.compareAndSet(a, b)) {
                return;
            }
        }
    }

    /**
     * Wraps the actual observer and tracks the status of disposal.
     * @param <T> the value type
     */

public static final class PublishDisposable<T> extends AtomicBoolean implements Disposable {

        public final Observer<? super T> observer;
        public final PublishSubject<T> parent;

        public PublishDisposable(Observer<? super T> observer, PublishSubject<T> parent) {
            this.observer = observer;
            this.parent = parent;
        }
        public void onNext(T t) {
            if (!get()) {
                observer.onNext(t);
            }
        }

        /**
         * An error for an already disposed observer goes to Plugins.onError rather than being
         * lost.
         */
        public void onError2(Throwable e) {
            if (get()) {
                Plugins.onError(e);
            } else {
                observer.onError(e);
            }
        }

        public void onComplete2() {
            if (!get()) {
                observer.onComplete();
            }
        }

        @Override
        public void dispose() {
            // The CAS makes removal run once, even if dispose is called concurrently.
            if (compareAndSet(false, true)) {
                parent.removeSubscriber(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return get();
        }
    }
}
