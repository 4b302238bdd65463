package unnamed;

import android.content.Context;

/** What the pipeline is built from: the application context. */
public final class MeasurementConfig {
    public final Context context;

    public MeasurementConfig(Context context) {
        LooperAwarePreconditions.requireNonNull(context);
        Context applicationContext = context.getApplicationContext();
        LooperAwarePreconditions.requireNonNull(applicationContext);
        this.context = applicationContext;
    }
}
