/*
 * Keeps one process-wide CacheConfig behind a lazily created singleton, with every access
 * synchronized.
 */
package unnamed;

public final class ConfigStore {
    public static final CacheConfig DEFAULT = new CacheConfig(0, false, false, 0, 0);
    public static ConfigStore instance;
    public CacheConfig config;

    public static synchronized ConfigStore getInstance() {
        ConfigStore configStore;
        synchronized (ConfigStore.class) {
            if (instance == null) {
                instance = new ConfigStore();
            }
            configStore = instance;
        }
        return configStore;
    }

    public synchronized CacheConfig getConfig() {
        return this.config;
    }

    /**
     * A null config resets to DEFAULT; otherwise a config replaces the current one only when none
     * is set or its priority is strictly higher, so an equal priority keeps the old one.
     */
    public final synchronized void setConfig(CacheConfig config) {
        if (config == null) {
            this.config = DEFAULT;
        } else if (this.config == null || this.config.getPriority() < config.getPriority()) {
            this.config = config;
        }
    }
}
