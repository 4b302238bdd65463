package unnamed;

/** Stores a conditional user property sent without app metadata, or clears it when it has no value, for the app it names. */
public final class StartupTask implements Runnable {
    public final ServiceBridge bridge;
    public final EventRecord record;

    public StartupTask(ServiceBridge bridge, EventRecord record) {
        this.bridge = bridge;
        this.record = record;
    }

    @Override
    public final void run() {
        AppEventPipeline pipeline = ServiceBridge.getAppController(this.bridge);
        pipeline.checkStarted();
        if (this.record.attribute.getValue() == null) {
            pipeline.processEvent(this.record);
        } else {
            pipeline.processOneEvent(this.record);
        }
    }
}
