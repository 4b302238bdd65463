package unnamed;

/**
 * One cache configuration as ConfigStore holds it: its priority (a higher one replaces a lower
 * one), whether caching and persisting are on, and its size and age limits.
 */
public class CacheConfig {
    private final int priority;
    private final boolean enabled;
    private final boolean persistent;
    private final int maxEntries;
    private final int maxAgeSeconds;

    public CacheConfig(int priority, boolean enabled, boolean persistent, int maxEntries, int maxAgeSeconds) {
        this.priority = priority;
        this.enabled = enabled;
        this.persistent = persistent;
        this.maxEntries = maxEntries;
        this.maxAgeSeconds = maxAgeSeconds;
    }

    public int getPriority() {
        return priority;
    }
}
