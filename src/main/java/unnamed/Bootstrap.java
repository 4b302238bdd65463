package unnamed;

/**
 * Runs once before the first shared wake-lock executor is built, and records that it did; the
 * executors themselves come from the JDK.
 */
public final class Bootstrap {
    public static volatile boolean initialized;

    private Bootstrap() {
    }

    public static void init() {
        initialized = true;
    }
}
