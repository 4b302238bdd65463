package unnamed;

import android.os.RemoteException;

/**
 * Sends the current screen (its id, name and class, or none; a screen is a TimedEntry of name, class and id) with the app's package name to the
 * service, then reschedules the idle disconnect.
 */
public final class QueueTimedEntryTask implements Runnable {
    public final MeasurementServiceClient client;
    public final TimedEntry screen;

    public QueueTimedEntryTask(MeasurementServiceClient client, TimedEntry screen) {
        this.client = client;
        this.screen = screen;
    }

    @Override
    public final void run() {
        MeasurementService service = MeasurementServiceClient.access$getService$p(this.client);
        if (service == null) {
            this.client.manager.getLogger().error().log("Failed to send the current screen to the service");
            return;
        }
        try {
            String packageName = this.client.manager.getContext().getPackageName();
            if (this.screen == null) {
                service.logEvent(0L, null, null, packageName);
            } else {
                service.logEvent(this.screen.timestamp, this.screen.key, this.screen.value, packageName);
            }
            MeasurementServiceClient.access$rescheduleFlush(this.client);
        } catch (RemoteException e) {
            this.client.manager.getLogger().error().log("Failed to send the current screen to the service", e);
        }
    }
}
