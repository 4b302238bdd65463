package unnamed;

/**
 * Once measurement starts, hands the service the app's current metadata after the locally queued
 * records (MeasurementServiceClient.flushBuffer), on the worker thread.
 */
public final class StartServiceTask implements Runnable {
    public final EventController owner;

    public StartServiceTask(EventController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.manager.getHitManager().flushBuffer();
    }
}
