package unnamed;

/**
 * Preference boolean value.

 */
public final class BooleanPreference {
  public final EnginePreferences storage;
  public final String key;
  public final boolean defaultValue;
  public boolean loaded;
  public boolean value;

  /**
   * Construct boolean preference.
   *
   * @param storage      The storage.
   * @param key          The key.
   * @param defaultValue The default value.
   */
  public BooleanPreference(EnginePreferences storage, String key, boolean defaultValue) {
    this.storage = storage;
    // The key must be non-empty.
    LooperAwarePreconditions.checkNotEmpty(key);
    this.key = key;
    this.defaultValue = defaultValue;
  }

  /**
   * Get boolean preference value.
   *
   * Note: This value cached at first call.
   */
  public boolean getValue() {
    // The value is read from storage only once. Later changes made outside setValue are not seen.
    if (!loaded) {
      loaded = true;
      value = storage.getPreferences().getBoolean(key, defaultValue);
    }
    return value;
  }

  /**
   * Set boolean preference value.
   *
   * Note: This value cached when set.
   */
  public void setValue(boolean value) {
    this.storage
        .getPreferences()
        .edit()
        .putBoolean(key, value)
        .apply();
    // loaded is left as it was, so a first getValue after this still reads storage. apply() has
    // already put the new value in memory, so that read returns it.
    this.value = value;
  }
}
