/*
 * Interface for reading long and string values by key, each with a caller-supplied default.
 */
package unnamed;

public interface PreferenceStore {
    long getLong(String key, long defaultValue);
    String getString(String key, String defaultValue);
}
