package unnamed;

import android.content.Context;

/** The application context, kept once a component hands one over. */
public final class ContextUtils {
    private static volatile Context applicationContext;

    private ContextUtils() {
    }

    public static void prepare(Context context) {
        if (context != null && applicationContext == null) {
            Context app = context.getApplicationContext();
            applicationContext = app != null ? app : context;
        }
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
