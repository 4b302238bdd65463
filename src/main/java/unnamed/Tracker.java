package unnamed;

/**
 * Remembers when something last happened on the clock's elapsed time, so a caller can wait a while
 * before trying it again (the event store's database waits after a failed open).
 */
public final class Tracker {
    public final DeviceClock clock;
    public long startTime;

    public Tracker(DeviceClock clock) {
        LooperAwarePreconditions.requireNonNull(clock);
        this.clock = clock;
    }

    public final void start() {
        this.startTime = clock.elapsedRealtime();
    }

    public final void clear() {
        this.startTime = 0L;
    }

    /** True when it never started, or when at least {@code millis} have passed since it did. */
    public final boolean hasElapsed(long millis) {
        return startTime == 0L || clock.elapsedRealtime() - startTime >= millis;
    }
}
