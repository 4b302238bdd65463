package unnamed;

/**
 * Writes or clears one named entry. A null key stores null under the name instead of a timed
 * entry.
 */
public final class CacheWriteTask implements Runnable {
    public final ServiceBridge bridge;
    public final long timestamp;
    public final String key;
    public final String name;
    public final String origin;

    @Override
    public final void run() {
        // The flag-picked targets (the app controller or the entries of its storage handle) are
        // both the pipeline's screen state, so the entry is written there.
        if (key == null) {
            ServiceBridge.getAppController(this.bridge).setSession(this.name, null);
        } else {
            TimedEntry timedEntry = new TimedEntry(this.origin, this.key, this.timestamp);
            ServiceBridge.getAppController(this.bridge).setSession(this.name, timedEntry);
        }
    }

    public CacheWriteTask(ServiceBridge bridge, String key, String name, String origin, long timestamp) {
        this.bridge = bridge;
        this.key = key;
        this.name = name;
        this.origin = origin;
        this.timestamp = timestamp;
    }
}
