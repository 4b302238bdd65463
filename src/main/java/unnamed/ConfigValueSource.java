package unnamed;

/** Per-app setting values from the server config (the config store answers them). */
public interface ConfigValueSource {
    /** The value of the setting {@code key} for the app, or null when its config has none. */
    String getString(String appId, String key);
}
