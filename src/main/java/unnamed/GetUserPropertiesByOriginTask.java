package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Reads the conditional user properties of an origin whose names start with a prefix from the
 * service (of another app when an app id is given) into the reference, then wakes its waiter.
 */
public final class GetUserPropertiesByOriginTask implements Runnable {
    public final MeasurementServiceClient client;
    public final AtomicReference reference;
    public final String appId;
    public final String origin;
    public final String prefix;
    public final AppMetadata metadata;

    public GetUserPropertiesByOriginTask(MeasurementServiceClient client, AtomicReference reference, String appId, String origin, String prefix, AppMetadata metadata) {
        this.client = client;
        this.reference = reference;
        this.appId = appId;
        this.origin = origin;
        this.prefix = prefix;
        this.metadata = metadata;
    }

    @Override
    public final void run() {
        synchronized (this.reference) {
            try {
                MeasurementService service = MeasurementServiceClient.access$getService$p(this.client);
                if (service == null) {
                    this.client.manager.getLogger().error().log("Failed to get conditional properties", this.appId, this.origin, this.prefix);
                    this.reference.set(Collections.emptyList());
                    return;
                }
                if (TextUtils.isEmpty(this.appId)) {
                    LooperAwarePreconditions.requireNonNull(this.metadata);
                    this.reference.set(service.queryConditionalProperties(this.origin, this.prefix, this.metadata));
                } else {
                    this.reference.set(service.queryEvents(this.appId, this.origin, this.prefix));
                }
                MeasurementServiceClient.access$rescheduleFlush(this.client);
            } catch (RemoteException e) {
                this.client.manager.getLogger().error().log("Failed to get conditional properties", this.appId, this.origin, e);
                this.reference.set(Collections.emptyList());
            } finally {
                this.reference.notify();
            }
        }
    }
}
