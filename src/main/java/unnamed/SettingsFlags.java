package unnamed;

/**
 * Reads the server flag behind CacheSettings.halfSecondSetting.
 */
public interface SettingsFlags {
    long getTenSecondSetting();
}
