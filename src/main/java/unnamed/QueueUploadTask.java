package unnamed;

import android.os.RemoteException;

/** Tells the service that the app's session has ended, then reschedules the idle disconnect. */
public final class QueueUploadTask implements Runnable {
    public final MeasurementServiceClient client;
    public final AppMetadata metadata;

    public QueueUploadTask(MeasurementServiceClient client, AppMetadata metadata) {
        this.client = client;
        this.metadata = metadata;
    }

    @Override
    public final void run() {
        MeasurementService service = MeasurementServiceClient.access$getService$p(this.client);
        if (service == null) {
            this.client.manager.getLogger().error().log("Failed to send the end of the session to the service");
            return;
        }
        try {
            LooperAwarePreconditions.requireNonNull(this.metadata);
            service.finishSession(this.metadata);
            MeasurementServiceClient.access$rescheduleFlush(this.client);
        } catch (RemoteException e) {
            this.client.manager.getLogger().error().log("Failed to send the end of the session to the service", e);
        }
    }
}
