package unnamed;

/** Brings the calling app's stored row up to date with its metadata and fetches its config over the network. */
public final class FetchAppConfigTask implements Runnable {
    public final ServiceBridge bridge;
    public final AppMetadata metadata;

    public FetchAppConfigTask(ServiceBridge bridge, AppMetadata metadata) {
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
