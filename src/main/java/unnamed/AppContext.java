package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context of the location code: the one init was given, else the application context the
 * app's ContextUtils keeps once a component hands one over.
 */
public class AppContext extends ContextWrapper {

    public AppContext(Context base) {
        super(base);
    }

    private static volatile Context context;

    /** Sets the context the location code uses (as given, not its application context). */
    public static void init(Context context) {
        AppContext.context = context;
        ContextUtils.prepare(context);
    }

    public static Context getContext() {
        Context current = context;
        return current != null ? current : ContextUtils.getApplicationContext();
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
