/*
 * Immutable record of a name, an enabled flag and a millisecond time, all set once in the
 * constructor.
 */
package unnamed;

public final class ConfigEntry {
    public final String name;
    public final boolean enabled;
    public final long timeMillis;

    public ConfigEntry(String name, boolean enabled, long timeMillis) {
        this.name = name;
        this.enabled = enabled;
        this.timeMillis = timeMillis;
    }
}
