package unnamed;

/**
 * Told when the value stored under a key changes.
 */
public interface ValueChangeListener {
    void onValueChanged(String key, int newValue, boolean isInstantUpdate, String additionalInfo);
}
