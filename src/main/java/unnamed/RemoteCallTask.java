/*
 * Sends one upload of pending data for its event to the owner's measurement service. With no
 * service it logs a warning and returns. After an upload it asks the owner to reschedule its
 * flush; a RemoteException is logged instead and skips that reschedule.
 */
package unnamed;

import android.os.RemoteException;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public final class RemoteCallTask implements Runnable {
    public final AppMetadata event;
    public final MeasurementServiceClient owner;

    @Override
    public final void run() {
        MeasurementService service = MeasurementServiceClient.access$getService$p(owner);
        if (service == null) {
            owner.manager.getLogger().warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~vys"));
            return;
        }
        try {
            LooperAwarePreconditions.requireNonNull(event);
            service.uploadPendingData(event);
            MeasurementServiceClient.access$rescheduleFlush(owner);
        } catch (RemoteException e) {
            owner.manager.getLogger().warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~vyr"), e);
        }
    }

    public RemoteCallTask(MeasurementServiceClient measurementServiceClient, AppMetadata eventRequest) {
        owner = measurementServiceClient;
        event = eventRequest;
    }
}
