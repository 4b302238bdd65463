package unnamed;

/**
 * An engine component that is initialized once: {@link #start()} runs its {@link #isEnabled()}
 * step, and the manager counts it as initialized when that step did not finish the work itself
 * (returned false); a component whose step returned true is initialized later by {@link #stop()},
 * which runs its {@link #onStart()} work (as {@link ManagedLifecycle} does). Calls that need it
 * initialized go through {@link #ensureInitialized()}.
 */
public abstract class BaseComponent extends CacheOwner {
    public boolean initialized;

    public BaseComponent(MeasurementManager manager) {
        super(manager);
        this.manager.incrementEventCount();
    }

    /** The component's own initialization; false when the manager should count it initialized now. */
    public abstract boolean isEnabled();

    public final boolean isInitialized() {
        return initialized;
    }

    public final void start() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        if (!isEnabled()) {
            manager.incrementPendingCount();
            initialized = true;
        }
    }

    /** The work of a component initialized by {@link #stop()}, on the manager's worker thread. */
    public void onStart() {
    }

    public final void stop() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onStart();
        manager.incrementPendingCount();
        initialized = true;
    }

    public final void ensureInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
