package unnamed;

/** The stored config of an app as the config store reads it: its bytes, version name and origin. */
public final class ConfigRow {
    public final byte[] blob;
    public final String version;
    public final String origin;

    public ConfigRow(byte[] blob, String version, String origin) {
        this.blob = blob;
        this.version = version;
        this.origin = origin;
    }
}
