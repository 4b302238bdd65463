package unnamed;

/** Stores the consent settings the calling app sent with its metadata. */
public final class StoreConsentSettingsTask implements Runnable {
    public final ServiceBridge bridge;
    public final AppMetadata metadata;

    public StoreConsentSettingsTask(ServiceBridge bridge, AppMetadata metadata) {
        this.bridge = bridge;
        this.metadata = metadata;
    }

    @Override
    public final void run() {
        AppEventPipeline pipeline = ServiceBridge.getAppController(this.bridge);
        pipeline.checkStarted();
        pipeline.storeConsentSettings(this.metadata.appId, ConsentSettings.parse(this.metadata.consentSettings));
    }
}
