/*
 * Runnable pairing a measurement event with the dynamite service, passing the event on when run.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class DeferredEventTask implements Runnable {
    public final MeasurementEvent event;
    public final AppMeasurementDynamiteService service;

    public DeferredEventTask(AppMeasurementDynamiteService appMeasurementDynamiteService, MeasurementEvent measurementEvent) {
        this.service = appMeasurementDynamiteService;
        this.event = measurementEvent;
    }

    /**
     * The service's members are read when this runs, not at construction.
     */
    @Override
    public final void run() {
        this.service.a.N().D(this.event, this.service.a.n());
    }
}
