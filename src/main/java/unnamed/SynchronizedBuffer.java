/*
 * An ObjectPool whose acquire and release both run while holding one shared lock object, so
 * concurrent callers take turns on the pool's state.
 */
package unnamed;

public class SynchronizedBuffer<T> extends ObjectPool<T> {
    public final Object lock = new Object();

    public SynchronizedBuffer(int capacity) {
        super(capacity);
    }

    @Override
    public boolean release(T object) {
        boolean result;
        synchronized (this.lock) {
            result = super.release(object);
        }
        return result;
    }

    @Override
    public T acquire() {
        T result;
        synchronized (this.lock) {
            result = super.acquire();
        }
        return result;
    }
}
