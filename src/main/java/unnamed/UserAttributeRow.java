package unnamed;

/** One stored user property of an app: who set it (origin), its name, when it was set and its value. */
public final class UserAttributeRow {
    public final String appId;
    public final String origin;
    public final String name;
    public final long timestamp;
    public final Object value;

    public UserAttributeRow(String appId, String origin, String name, long timestamp, Object value) {
        LooperAwarePreconditions.checkNotEmpty(appId);
        LooperAwarePreconditions.checkNotEmpty(name);
        LooperAwarePreconditions.requireNonNull(value);
        this.appId = appId;
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
        this.value = value;
    }
}
