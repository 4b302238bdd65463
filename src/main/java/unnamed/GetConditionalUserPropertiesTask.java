package unnamed;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the conditional user properties of an origin whose names start with a prefix from the
 * service and answers the caller with them as bundles (an empty list on failure).
 */
public final class GetConditionalUserPropertiesTask implements Runnable {
    public final MeasurementServiceClient client;
    public final String origin;
    public final String prefix;
    public final AppMetadata metadata;
    public final MeasurementEvent event;

    public GetConditionalUserPropertiesTask(MeasurementServiceClient client, String origin, String prefix, AppMetadata metadata, MeasurementEvent event) {
        this.client = client;
        this.origin = origin;
        this.prefix = prefix;
        this.metadata = metadata;
        this.event = event;
    }

    @Override
    public final void run() {
        ArrayList result = new ArrayList();
        try {
            MeasurementService service = MeasurementServiceClient.access$getService$p(this.client);
            if (service == null) {
                this.client.manager.getLogger().error().log("Failed to get conditional properties", this.origin, this.prefix);
                return;
            }
            LooperAwarePreconditions.requireNonNull(this.metadata);
            List records = service.queryConditionalProperties(this.origin, this.prefix, this.metadata);
            result = EventParamHelper.toEventBundles(records);
            MeasurementServiceClient.access$rescheduleFlush(this.client);
        } catch (RemoteException e) {
            this.client.manager.getLogger().error().log("Failed to get conditional properties", this.origin, e);
        } finally {
            this.client.manager.getUtils().replyParcelableList(this.event, result);
        }
    }
}
