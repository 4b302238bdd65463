package unnamed;

/**
 * Switches for debug output.
 */
public final class DebugConfig {
    /** When true, the SQL helper logs the values it converts. */
    public static boolean loggingEnabled;

    private DebugConfig() {
    }
}
