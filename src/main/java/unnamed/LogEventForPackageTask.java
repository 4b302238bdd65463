package unnamed;

/** Logs an event for the app it names, with that app's stored metadata. */
public final class LogEventForPackageTask implements Runnable {
    public final ServiceBridge bridge;
    public final EventParams event;
    public final String appId;

    public LogEventForPackageTask(ServiceBridge bridge, EventParams event, String appId) {
        this.bridge = bridge;
        this.event = event;
        this.appId = appId;
    }

    @Override
    public final void run() {
        AppEventPipeline pipeline = ServiceBridge.getAppController(this.bridge);
        pipeline.checkStarted();
        pipeline.processEventForApp(this.event, this.appId);
    }
}
