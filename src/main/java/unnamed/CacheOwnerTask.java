package unnamed;

/** Stores a conditional user property of the calling app, or clears it when it has no value. */
public final class CacheOwnerTask implements Runnable {
    public final ServiceBridge bridge;
    public final EventRecord record;
    public final AppMetadata metadata;

    public CacheOwnerTask(ServiceBridge bridge, EventRecord record, AppMetadata metadata) {
        this.bridge = bridge;
        this.record = record;
        this.metadata = metadata;
    }

    @Override
    public final void run() {
        AppEventPipeline pipeline = ServiceBridge.getAppController(this.bridge);
        pipeline.checkStarted();
        if (this.record.attribute.getValue() == null) {
            pipeline.handleEvent(this.record, this.metadata);
        } else {
            pipeline.updateConditionalProperty(this.record, this.metadata);
        }
    }
}
