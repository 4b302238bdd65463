package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

/**
 * Reads the user properties of an origin whose names start with a prefix from the service and
 * answers the caller with one bundle of name to value (empty on failure).
 */
public final class GetUserPropertiesFilteredTask implements Runnable {
    public final MeasurementServiceClient client;
    public final String origin;
    public final String prefix;
    public final AppMetadata metadata;
    public final boolean includeInternal;
    public final MeasurementEvent event;

    public GetUserPropertiesFilteredTask(MeasurementServiceClient client, String origin, String prefix, AppMetadata metadata, boolean includeInternal, MeasurementEvent event) {
        this.client = client;
        this.origin = origin;
        this.prefix = prefix;
        this.metadata = metadata;
        this.includeInternal = includeInternal;
        this.event = event;
    }

    @Override
    public final void run() {
        Bundle result = new Bundle();
        try {
            MeasurementService service = MeasurementServiceClient.access$getService$p(this.client);
            if (service == null) {
                this.client.manager.getLogger().error().log("Failed to get user properties", this.origin, this.prefix);
                return;
            }
            LooperAwarePreconditions.requireNonNull(this.metadata);
            List properties = service.queryEventsByName(this.origin, this.prefix, this.includeInternal, this.metadata);
            if (properties != null) {
                for (UserAttribute attribute : (List<UserAttribute>) properties) {
                    Object value = attribute.getValue();
                    if (value instanceof String) {
                        result.putString(attribute.name, (String) value);
                    } else if (value instanceof Long) {
                        result.putLong(attribute.name, (Long) value);
                    } else if (value instanceof Double) {
                        result.putDouble(attribute.name, (Double) value);
                    }
                }
            }
            MeasurementServiceClient.access$rescheduleFlush(this.client);
        } catch (RemoteException e) {
            this.client.manager.getLogger().error().log("Failed to get user properties", this.origin, e);
        } finally {
            this.client.manager.getUtils().replyBundle(this.event, result);
        }
    }
}
