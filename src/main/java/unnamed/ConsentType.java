package unnamed;

/**
 * The two kinds of storage a user can grant or deny: ad storage (the resettable advertising id and
 * what is built on it) and analytics storage (the app instance id and the stored ids). The order is
 * the order of a consent string's characters.
 */
public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE;

    /** The key of this type in a consent bundle. */
    public final String bundleKey() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
