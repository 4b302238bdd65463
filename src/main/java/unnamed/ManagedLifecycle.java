/*
 * Tracks a one-way lifecycle against a MeasurementManager: construction counts an event on the
 * manager, and the object closes at most once, counting a pending item on the manager when it
 * does. After it is closed, start and stop throw.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public abstract class ManagedLifecycle extends CacheOwner {
    public boolean closed;

    public ManagedLifecycle(MeasurementManager manager) {
        super(manager);

        this.manager.incrementEventCount();
    }

    public abstract boolean tryStart();

    public void onStart() {
    }

    /**
     * The object closes only when tryStart returns false; a true result leaves it open, so stop
     * can still run later.
     */
    public final void start() {
        if (closed) {
            throw new IllegalStateException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~{zx"));
        }

        if (!tryStart()) {
            manager.incrementPendingCount();

            closed = true;
        }
    }

    public final void stop() {
        if (closed) {
            throw new IllegalStateException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~{zx"));
        }

        // stop runs the onStart hook, then counts a pending item and closes the object.
        onStart();

        manager.incrementPendingCount();

        closed = true;
    }

    /**
     * Passes only once the object has been closed; an open object throws here.
     */
    public final void ensureInitialized() {
        if (!isClosed()) {
            throw new IllegalStateException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~{zy"));
        }
    }

    public final boolean isClosed() {
        return closed;
    }
}
