package unnamed;

/** Brings the calling app's stored row up to date with its metadata and fetches its config over the network. */
public final class ConfigTask7 implements Runnable {
    public final ServiceBridge bridge;
    public final AppMetadata metadata;

    public ConfigTask7(ServiceBridge bridge, AppMetadata metadata) {
        this.bridge = bridge;
        this.metadata = metadata;
    }

    @Override
    public final void run() {
        AppEventPipeline pipeline = ServiceBridge.getAppController(this.bridge);
        pipeline.checkStarted();
        pipeline.fetchConfig(pipeline.updateAppMetadata(this.metadata));
    }
}
