package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

/** Sends the default event parameters to the service. */
public final class QueueBundleTask implements Runnable {
    public final MeasurementServiceClient client;
    public final AppMetadata metadata;
    public final Bundle bundle;

    public QueueBundleTask(MeasurementServiceClient client, AppMetadata metadata, Bundle bundle) {
        this.client = client;
        this.metadata = metadata;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        MeasurementService service = MeasurementServiceClient.access$getService$p(this.client);
        if (service == null) {
            this.client.manager.getLogger().error().log("Failed to send the default event parameters to the service");
            return;
        }
        try {
            LooperAwarePreconditions.requireNonNull(this.metadata);
            service.logBundleEvent(this.bundle, this.metadata);
        } catch (RemoteException e) {
            this.client.manager.getLogger().error().log("Failed to send the default event parameters to the service", e);
        }
    }
}
