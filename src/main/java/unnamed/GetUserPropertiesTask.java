package unnamed;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Asks the service for the app instance id; a new id is handed to the controller and stored. The
 * id (or null) goes into the reference, whose waiter is then woken.
 */
public final class GetUserPropertiesTask implements Runnable {
    public final MeasurementServiceClient client;
    public final AtomicReference reference;
    public final AppMetadata metadata;

    public GetUserPropertiesTask(MeasurementServiceClient client, AtomicReference reference, AppMetadata metadata) {
        this.client = client;
        this.reference = reference;
        this.metadata = metadata;
    }

    @Override
    public final void run() {
        synchronized (this.reference) {
            try {
                MeasurementService service = MeasurementServiceClient.access$getService$p(this.client);
                if (service == null) {
                    this.client.manager.getLogger().error().log("Failed to get the app instance id");
                    return;
                }
                LooperAwarePreconditions.requireNonNull(this.metadata);
                String appInstanceId = service.fetchAppInstanceId(this.metadata);
                this.reference.set(appInstanceId);
                if (appInstanceId != null) {
                    this.client.manager.getActivityTracker().setAppInstanceId(appInstanceId);
                    this.client.manager.getPreferences().consentStore.set(appInstanceId);
                }
                MeasurementServiceClient.access$rescheduleFlush(this.client);
            } catch (RemoteException e) {
                this.client.manager.getLogger().error().log("Failed to get the app instance id", e);
            } finally {
                this.reference.notify();
            }
        }
    }
}
