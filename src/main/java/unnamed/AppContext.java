package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The application context of the location code, as the app's ContextUtils keeps it once a
 * component hands one over (or init is called).
 */
public class AppContext extends ContextWrapper {

    public AppContext(Context base) {
        super(base);
    }

    public static void init(Context context) {
        ContextUtils.prepare(context);
    }

    public static Context getContext() {
        return ContextUtils.getApplicationContext();
    }

    public static Context get() {
        return getContext();
    }

    public static Context getAppContext() {
        return getContext();
    }

    /** The context of the hosting process; in this app the same application context. */
    public static Context getSecondaryContext() {
        return getContext();
    }

    public static AppContext getCurrentContext() {
        Context context = getContext();
        return context == null ? null : new AppContext(context);
    }
}
