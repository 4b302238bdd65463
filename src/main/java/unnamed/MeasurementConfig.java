package unnamed;

import android.content.Context;

/** What the pipeline is built from: the application context. */
public final class MeasurementConfig {
    public final Context context;

    public MeasurementConfig(Context context) {
        Preconditions4.requireNonNull(context);
        Context applicationContext = context.getApplicationContext();
        Preconditions4.requireNonNull(applicationContext);
        this.context = applicationContext;
    }
}
