package unnamed;

/**
 * Base of the engine's helpers: holds the {@link MeasurementManager} they belong to and checks that a
 * call comes from its worker thread.
 */
public abstract class CacheOwner {
    public final MeasurementManager manager;

    public CacheOwner(MeasurementManager manager) {
        LooperAwarePreconditions.requireNonNull(manager);
        this.manager = manager;
    }

    /** Throws unless called on the manager's worker thread. */
    public void checkOnWorkerThread() {
        manager.getTaskExecutor().checkOnWorkerThread();
    }
}
