/*
 * Runnable that, when run, passes its stored event to the object reached through the service's
 * field a and its L() accessor, via R.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceTaskRunnable2 implements Runnable {
    public final MeasurementEvent task;
    public final AppMeasurementDynamiteService service;

    public ServiceTaskRunnable2(AppMeasurementDynamiteService service, MeasurementEvent task) {
        this.service = service;
        this.task = task;
    }

    @Override
    public final void run() {
        this.service.a.L().R(this.task);
    }
}
