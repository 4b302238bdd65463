package unnamed;

/** Sets a user property of the calling app, or removes it when it has no value. */
public final class AttributeTask implements Runnable {
    public final ServiceBridge bridge;
    public final UserAttribute attribute;
    public final AppMetadata metadata;

    public AttributeTask(ServiceBridge bridge, UserAttribute attribute, AppMetadata metadata) {
        this.bridge = bridge;
        this.attribute = attribute;
        this.metadata = metadata;
    }

    @Override
    public final void run() {
        AppEventPipeline pipeline = ServiceBridge.getAppController(this.bridge);
        pipeline.checkStarted();
        if (this.attribute.getValue() == null) {
            pipeline.handleAttribute(this.attribute, this.metadata);
        } else {
            pipeline.storeUserAttribute(this.attribute, this.metadata);
        }
    }
}
