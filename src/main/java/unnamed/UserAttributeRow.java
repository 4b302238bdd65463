package unnamed;

/** One stored user property of an app: who set it (origin), its name, when it was set and its value. */
public final class UserAttributeRow {
    public final String appId;
    public final String origin;
    public final String name;
    public final long timestamp;
    public final Object value;

    public UserAttributeRow(String appId, String origin, String name, long timestamp, Object value) {
        Preconditions4.checkNotEmpty(appId);
        Preconditions4.checkNotEmpty(name);
        Preconditions4.requireNonNull(value);
        this.appId = appId;
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
        this.value = value;
    }
}
