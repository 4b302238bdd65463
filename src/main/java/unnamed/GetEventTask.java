package unnamed;

import android.os.RemoteException;

/** Asks the service for the app instance id and answers the caller with it (null on failure). */
public final class GetEventTask implements Runnable {
    public final MeasurementServiceClient client;
    public final AppMetadata metadata;
    public final MeasurementEvent event;

    public GetEventTask(MeasurementServiceClient client, AppMetadata metadata, MeasurementEvent event) {
        this.client = client;
        this.metadata = metadata;
        this.event = event;
    }

    @Override
    public final void run() {
        String appInstanceId = null;
        try {
            MeasurementService service = MeasurementServiceClient.access$getService$p(this.client);
            if (service == null) {
                this.client.manager.getLogger().error().log("Failed to get the app instance id");
                return;
            }
            LooperAwarePreconditions.requireNonNull(this.metadata);
            appInstanceId = service.fetchAppInstanceId(this.metadata);
            MeasurementServiceClient.access$rescheduleFlush(this.client);
        } catch (RemoteException e) {
            this.client.manager.getLogger().error().log("Failed to get the app instance id", e);
        } finally {
            this.client.manager.getUtils().replyString(this.event, appInstanceId);
        }
    }
}
