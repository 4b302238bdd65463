/*
 * Hands one value to a downstream Observer, either directly or, when fused, through poll. An
 * inherited integer state drives every method: requestFusion moves to the fused wait state,
 * complete either emits the value or stores it and signals with a null onNext, and poll hands the
 * stored value over once.
 */
package unnamed;

/**
 * Delivers a single value to an {@link Observer}, with support for queue fusion.
 *
 * @param <T> the output value type
 */
public class ObserverSink<T> extends BasicQueueDisposable<T> {
    public final Observer<? super T> downstream;

    public T value;

    public ObserverSink(Observer<? super T> downstream) {
        this.downstream = downstream;
    }

    // States: 2 terminated, 4 disposed, 8 fused async, 16 fused value ready, 32 fused value consumed.
    public final void complete(T value) {
        int state = get();
        // The mask 0x36 covers terminated, disposed, value ready and consumed, so a second
        // complete is ignored.
        if ((state & 0x36) != 0) {
            return;
        }
        Observer<? super T> observer = downstream;
        if (state == 8) {
            this.value = value;
            lazySet(16);
            // The null onNext only tells a fused consumer to call poll.
            observer.onNext(null);
        } else {
            lazySet(2);
            observer.onNext(value);
        }
        // Checked after onNext because the observer may dispose during it, and then onComplete is
        // skipped.
        if (get() != 4) {
            observer.onComplete();
        }
    }

    @Override
    public final int requestFusion(int mode) {
        // Only async fusion (bit 2) is granted; any other request gets 0 and the value arrives
        // through onNext.
        if ((mode & 2) != 0) {
            lazySet(8);
            return 2;
        }
        return 0;
    }

    @Override
    public final T poll() {
        if (get() == 16) {
            T v = this.value;
            this.value = null;
            lazySet(32);
            return v;
        }
        return null;
    }

    @Override
    public final boolean isEmpty() {
        return get() != 16;
    }

    @Override
    public final void clear() {
        // Moving to consumed also makes a later complete return early.
        lazySet(32);
        value = null;
    }

    @Override
    public final boolean isDisposed() {
        return get() == 4;
    }

    @Override
    public void dispose() {
        set(4);
        value = null;
    }
}
