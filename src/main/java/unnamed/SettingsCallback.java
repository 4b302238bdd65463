package unnamed;

/**
 * Told when an observed setting changes.
 */
public interface SettingsCallback {
    void onChanged();
}
