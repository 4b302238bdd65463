/*
 * Key-value record stamped with a time; pending is its only mutable field and always starts false.
 */
package unnamed;

public final class TimedEntry {

    public final String key;

    public final String value;

    public final long timestamp;

    public boolean pending;

    public final boolean persistent;

    public final long ttlMillis;

    /**
     * Defaults to a non-persistent entry with a ttl of 0.
     */
    public TimedEntry(String key, String value, long timestamp) {
        this(key, value, timestamp, false, 0L);
    }

    public TimedEntry(String key, String value, long timestamp, boolean persistent, long ttlMillis) {
        this.key = key;
        this.value = value;
        this.timestamp = timestamp;
        this.pending = false;
        this.persistent = persistent;
        this.ttlMillis = ttlMillis;
    }
}
