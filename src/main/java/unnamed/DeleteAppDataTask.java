package unnamed;

/** Deletes the calling app's stored data (the app is opened again when measurement is on). */
public final class DeleteAppDataTask implements Runnable {
    public final ServiceBridge bridge;
    public final AppMetadata metadata;

    public DeleteAppDataTask(ServiceBridge bridge, AppMetadata metadata) {
        this.bridge = bridge;
        this.metadata = metadata;
    }

    @Override
    public final void run() {
        AppEventPipeline pipeline = ServiceBridge.getAppController(this.bridge);
        pipeline.checkStarted();
        pipeline.deleteAppData(this.metadata);
    }
}
