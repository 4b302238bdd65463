package unnamed;

/** Sends a user property to the service, with the stored batch (alone when it was stored locally). */
public final class SetUserPropertyTask implements Runnable {
    public final MeasurementServiceClient client;
    public final AppMetadata metadata;
    public final boolean stored;
    public final UserAttribute attribute;

    public SetUserPropertyTask(MeasurementServiceClient client, AppMetadata metadata, boolean stored, UserAttribute attribute) {
        this.client = client;
        this.metadata = metadata;
        this.stored = stored;
        this.attribute = attribute;
    }

    @Override
    public final void run() {
        MeasurementService service = MeasurementServiceClient.access$getService$p(this.client);
        if (service == null) {
            this.client.manager.getLogger().error().log("Discarding data. Failed to set user property");
            return;
        }
        LooperAwarePreconditions.requireNonNull(this.metadata);
        this.client.sendBatch(service, this.stored ? null : this.attribute, this.metadata);
        MeasurementServiceClient.access$rescheduleFlush(this.client);
    }
}
