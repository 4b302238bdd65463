package unnamed;

/**
 * The controller's record of when its parameter state was last reset: the manager resets it at
 * start-up, and the time of that reset is kept.
 */
public final class BundleSanitizer {
    public final MeasurementManager manager;
    public long lastResetMillis;

    public BundleSanitizer(MeasurementManager manager) {
        this.manager = manager;
    }

    public final void reset() {
        this.lastResetMillis = this.manager.getClock().currentTimeMillis();
    }
}
