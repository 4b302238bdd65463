package unnamed;

/** A long kept in the engine's preferences under one key; read once, then cached. */
public final class PreferenceEntry {
    public final EnginePreferences storage;
    public final String key;
    public final long defaultValue;
    private boolean loaded;
    private long value;

    public PreferenceEntry(EnginePreferences storage, String key, long defaultValue) {
        LooperAwarePreconditions.checkNotEmpty(key);
        this.storage = storage;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public long get() {
        if (!loaded) {
            loaded = true;
            value = storage.getPreferences().getLong(key, defaultValue);
        }
        return value;
    }

    public void set(long value) {
        storage.getPreferences().edit().putLong(key, value).apply();
        this.value = value;
    }
}
