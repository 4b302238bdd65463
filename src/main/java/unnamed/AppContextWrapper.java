package unnamed;

import android.content.Context;

/** The application context the engine was built with (kept in {@link ServiceHolder} for the process). */
public final class AppContextWrapper {
    public final Context context;

    public AppContextWrapper(Context context) {
        this.context = context;
    }
}
