package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

/**
 * Sends a conditional user property to the service: with the stored batch (alone when it was stored
 * locally), or on its own; one with an app id asks the service to clear the stored one.
 */
public final class SendEventTask implements Runnable {
    public final MeasurementServiceClient client;
    public final boolean withBatch;
    public final AppMetadata metadata;
    public final boolean stored;
    public final EventRecord record;
    public final EventRecord original;

    public SendEventTask(MeasurementServiceClient client, boolean withBatch, AppMetadata metadata, boolean stored, EventRecord record, EventRecord original) {
        this.client = client;
        this.withBatch = withBatch;
        this.metadata = metadata;
        this.stored = stored;
        this.record = record;
        this.original = original;
    }

    @Override
    public final void run() {
        MeasurementService service = MeasurementServiceClient.access$getService$p(this.client);
        if (service == null) {
            this.client.manager.getLogger().error().log("Discarding data. Failed to send conditional user property to service");
            return;
        }
        if (this.withBatch) {
            LooperAwarePreconditions.requireNonNull(this.metadata);
            this.client.sendBatch(service, this.stored ? null : this.record, this.metadata);
        } else {
            try {
                if (TextUtils.isEmpty(this.original.appId)) {
                    LooperAwarePreconditions.requireNonNull(this.metadata);
                    service.storeEvent(this.record, this.metadata);
                } else {
                    service.clearStoredEvents(this.record);
                }
            } catch (RemoteException e) {
                this.client.manager.getLogger().error().log("Failed to send conditional user property to service", e);
            }
        }
        MeasurementServiceClient.access$rescheduleFlush(this.client);
    }
}
