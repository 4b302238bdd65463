/*
 * Sends its stored AppMetadata to the client's MeasurementService through flushUploads, and logs
 * an error when no service exists or the remote call fails. After an attempt, whether it succeeds
 * or fails with RemoteException, it asks the client to reschedule the flush. With no service it
 * returns early without rescheduling.
 */
package unnamed;

import android.os.RemoteException;

import com.telnenor.security.StringDecrypter;

public final class ServiceUploadTask implements Runnable {
    public final MeasurementServiceClient owner;
    public final AppMetadata payload;

    public ServiceUploadTask(MeasurementServiceClient service2, AppMetadata event) {
        owner = service2;
        payload = event;
    }

    @Override
    public final void run() {
        MeasurementServiceClient service2 = owner;
        // The service is read once into a local, so the null check and the call use the same
        // reference.
        MeasurementService mainWindow = MeasurementServiceClient.access$getService$p(service2);
        if (mainWindow == null) {
            service2.manager.getLogger().error().log(StringDecrypter.decrypt("~xu}\u007f"));
            return;
        }
        try {
            LooperAwarePreconditions.requireNonNull(payload);
            mainWindow.flushUploads(payload);
        } catch (RemoteException pid) {
            owner.manager.getLogger().error().log(StringDecrypter.decrypt("~xu}~"), pid);
        }
        // Reached after success or a caught RemoteException, but not after the early return above.
        MeasurementServiceClient.access$rescheduleFlush(owner);
    }
}
