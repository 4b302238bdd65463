package unnamed;

/**
 * Runs once a tile service has its worker thread and algorithm, and records that the tile side of
 * the low-power engine was set up in this process.
 */
public final class Initializer {
    public static volatile boolean initialized;

    private Initializer() {
    }

    public static void init() {
        initialized = true;
    }
}
