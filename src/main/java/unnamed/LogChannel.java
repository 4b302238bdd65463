package unnamed;

/**
 * One level of the engine's log ({@link LogUtils#error()}, {@link LogUtils#warn()} …): writes a
 * message with up to three values to logcat, and hands warnings and errors on to the stored log.
 */
public final class LogChannel {
    public final LogUtils owner;
    public final int priority;
    public final boolean stored;
    public final boolean monitored;

    public LogChannel(LogUtils owner, int priority, boolean stored, boolean monitored) {
        this.owner = owner;
        this.priority = priority;
        this.stored = stored;
        this.monitored = monitored;
    }

    public void log(String message) {
        owner.write(priority, stored, monitored, message, null, null, null);
    }

    public void log(String message, Object value) {
        owner.write(priority, stored, monitored, message, value, null, null);
    }

    public void log(String message, Object first, Object second) {
        owner.write(priority, stored, monitored, message, first, second, null);
    }

    public void log(String message, Object first, Object second, Object third) {
        owner.write(priority, stored, monitored, message, first, second, third);
    }
}
