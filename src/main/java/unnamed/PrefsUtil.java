package unnamed;

import android.content.Context;

/** Integers kept in the app's credential preferences. */
public final class PrefsUtil {
    public static final String FILE_NAME = "credential_prefs";

    private PrefsUtil() {
    }

    public static int getInt(String key, int defaultValue, Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void putInt(String key, int value, Context context) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
