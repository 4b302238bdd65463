package unnamed;

/** Records that the calling app was opened. */
public final class CacheOwnerTask2 implements Runnable {
    public final ServiceBridge bridge;
    public final AppMetadata metadata;

    public CacheOwnerTask2(ServiceBridge bridge, AppMetadata metadata) {
        this.bridge = bridge;
        this.metadata = metadata;
    }

    @Override
    public final void run() {
        AppEventPipeline pipeline = ServiceBridge.getAppController(this.bridge);
        pipeline.checkStarted();
        pipeline.processAppOpen(this.metadata);
    }
}
