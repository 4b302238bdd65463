package unnamed;

/**
 * Fetches the app's deferred deep link once the app starts with the feature switched on: the
 * manager's fetch (MeasurementManager.startConfigFetch) on the worker thread.
 */
public final class ConsentTask implements Runnable {
    public final EventController owner;

    public ConsentTask(EventController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.manager.startConfigFetch();
    }
}
