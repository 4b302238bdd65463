package unnamed;

import com.google.android.gms.common.wrappers.Wrappers;

/**
 * Asks the install referrer service of the app store for the app's install referrer on its first
 * launch: the pipeline binds to it through a {@link BinderServiceConnection} whose callbacks run on
 * the runtime's worker.
 */
public final class Configurator {
    public final MeasurementManager runtime;

    public Configurator(AppEventPipeline pipeline) {
        this.runtime = pipeline.getHost();
    }

    /** True when the device's packages can be asked, so the referrer service can be looked up. */
    public final boolean isAvailable() {
        return Wrappers.packageManager(runtime.getContext()) != null;
    }
}
