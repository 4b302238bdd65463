package unnamed;

/** Handles a launch of the calling app. */
public final class AppLaunchTask implements Runnable {
    public final ServiceBridge bridge;
    public final AppMetadata metadata;

    public AppLaunchTask(ServiceBridge bridge, AppMetadata metadata) {
        this.bridge = bridge;
        this.metadata = metadata;
    }

    @Override
    public final void run() {
        AppEventPipeline pipeline = ServiceBridge.getAppController(this.bridge);
        pipeline.checkStarted();
        pipeline.handleAppLaunch(this.metadata);
    }
}
