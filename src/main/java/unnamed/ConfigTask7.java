package unnamed;

/** Fetches the calling app's config over the network. */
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
        pipeline.fetchConfig(this.metadata);
    }
}
