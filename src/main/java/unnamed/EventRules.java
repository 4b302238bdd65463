package unnamed;

import android.text.TextUtils;

/**
 * The two classes of event names a config can block as a whole (AppConfigStore.hasTagNine): the
 * engine's own events, whose names start with an underscore, and the app's events, whose names
 * don't.
 */
public final class EventRules {
    private EventRules() {
    }

    /** An event of the engine's own (its name starts with an underscore). */
    public static boolean matchesPrimary(String name) {
        return !TextUtils.isEmpty(name) && name.charAt(0) == '_';
    }

    /** An event of the app (a name that does not start with an underscore). */
    public static boolean matchesSecondary(String name) {
        return !TextUtils.isEmpty(name) && name.charAt(0) != '_';
    }
}
