package unnamed;

/** Applies and stores the collection switch on the worker thread (see {@link EventController#setMeasurementEnabled}). */
public final class MeasurementTask implements Runnable {
    public final EventController owner;
    public final Boolean enabled;

    public MeasurementTask(EventController owner, Boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        EventController.persistDataCollection(owner, enabled, true);
    }
}
