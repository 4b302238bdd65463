package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The seconds value the Dart side sets, keeps and asks for, kept in the app's preferences.
 */
public final class PlatformActions {
    public static final String PREFS = "platform_actions";
    public static final String KEY_SECONDS = "seconds";

    private PlatformActions() {
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void apply(Context context, int seconds) {
        prefs(context).edit().putInt(KEY_SECONDS, seconds).apply();
    }

    public static void clear(Context context) {
        prefs(context).edit().remove(KEY_SECONDS).apply();
    }

    /** The seconds last applied, or null once cleared or before any. */
    public static Integer query(Context context) {
        SharedPreferences prefs = prefs(context);
        return prefs.contains(KEY_SECONDS) ? prefs.getInt(KEY_SECONDS, 0) : null;
    }
}
