/*
 * Runnable that, when run, hands the stored ServiceEvent to the event dispatcher reached through
 * the service's a field. Both references are fixed at construction.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceEventTask implements Runnable {

    public final AppMeasurementDynamiteService service;
    public final ServiceEvent event;

    public ServiceEventTask(AppMeasurementDynamiteService service, ServiceEvent event) {
        this.service = service;
        this.event = event;
    }

    @Override public final void run() {
        this.service.a.getEventDispatcher().dispatch(this.event);
    }
}
