package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

/**
 * Sends a logged event to the service. When the event was stored locally it goes with the stored
 * batch; otherwise it is sent on its own, under the origin's name when one is given.
 */
public final class LogEventTask implements Runnable {
    public final MeasurementServiceClient client;
    public final boolean withBatch;
    public final AppMetadata metadata;
    public final boolean stored;
    public final EventParams event;
    public final String origin;

    public LogEventTask(MeasurementServiceClient client, boolean withBatch, AppMetadata metadata, boolean stored, EventParams event, String origin) {
        this.client = client;
        this.withBatch = withBatch;
        this.metadata = metadata;
        this.stored = stored;
        this.event = event;
        this.origin = origin;
    }

    @Override
    public final void run() {
        MeasurementService service = MeasurementServiceClient.access$getService$p(this.client);
        if (service == null) {
            this.client.manager.getLogger().error().log("Discarding data. Failed to send event to service");
            return;
        }
        if (this.withBatch) {
            LooperAwarePreconditions.requireNonNull(this.metadata);
            this.client.sendBatch(service, this.stored ? null : this.event, this.metadata);
        } else {
            try {
                if (TextUtils.isEmpty(this.origin)) {
                    LooperAwarePreconditions.requireNonNull(this.metadata);
                    service.registerAppInfo(this.event, this.metadata);
                } else {
                    service.setUserPropertyDefault(this.event, this.origin, this.client.manager.getContext().getPackageName());
                }
            } catch (RemoteException e) {
                this.client.manager.getLogger().error().log("Failed to send event to the service", e);
            }
        }
        MeasurementServiceClient.access$rescheduleFlush(this.client);
    }
}
