package unnamed;

import android.os.RemoteException;

/** Asks the service for the raw batch of an event and answers the caller with it (empty on failure). */
public final class DispatchEventTask implements Runnable {
    public final MeasurementServiceClient client;
    public final EventParams params;
    public final String origin;
    public final MeasurementEvent event;

    public DispatchEventTask(MeasurementServiceClient client, EventParams params, String origin, MeasurementEvent event) {
        this.client = client;
        this.params = params;
        this.origin = origin;
        this.event = event;
    }

    @Override
    public final void run() {
        byte[] batch = null;
        try {
            MeasurementService service = MeasurementServiceClient.access$getService$p(this.client);
            if (service == null) {
                this.client.manager.getLogger().error().log("Discarding data. Failed to send event to service to bundle");
                return;
            }
            batch = service.fetchRawBatch(this.params, this.origin);
            MeasurementServiceClient.access$rescheduleFlush(this.client);
        } catch (RemoteException e) {
            this.client.manager.getLogger().error().log("Failed to send event to the service to bundle", e);
        } finally {
            this.client.manager.getUtils().replyByteArray(this.event, batch);
        }
    }
}
