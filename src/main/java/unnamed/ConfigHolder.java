package unnamed;

/**
 * One measurement setting: its key, its default, the value used when its flag can't be read, and
 * the provider that reads its server flag (none for settings without a flag).
 */
public final class ConfigHolder {
    public final String key;
    public final Object defaultValue;
    public final Object fallbackValue;
    public final ValueProvider provider;

    public ConfigHolder(String key, Object defaultValue, Object fallbackValue, ValueProvider provider, Object unused) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.fallbackValue = fallbackValue;
        this.provider = provider;
    }

    /**
     * An override given by the caller wins. Otherwise the flag's value, the default when the
     * setting has no flag or the flag reads null, and the fallback when the flag can't be read
     * (flags not set up yet, or no access to their source).
     */
    public final Object get(Object override) {
        if (override != null) {
            return override;
        }
        if (provider == null) {
            return defaultValue;
        }
        try {
            Object value = provider.getValue();
            return value != null ? value : defaultValue;
        } catch (IllegalStateException | SecurityException e) {
            return fallbackValue;
        }
    }
}
