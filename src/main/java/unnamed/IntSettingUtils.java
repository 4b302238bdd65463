/*
 * Reads the int stored under IntSettings.KEY, passing defaultValue on to the settings lookup.
 */
package unnamed;

public final class IntSettingUtils {
    public static int getIntValue(IntSettings settings, int defaultValue) {
        return settings.get(IntSettings.KEY, defaultValue);
    }
}
