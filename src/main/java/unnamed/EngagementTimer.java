package unnamed;

/**
 * Measures the time the user is engaged with the app on the elapsed-time clock: the time since
 * the last record or reset adds up while the timer runs.
 */
public final class EngagementTimer {
    public final SessionController tracker;
    /** Elapsed-time clock reading of the last record or reset. */
    public long lastTimestamp;
    /** Engagement measured since the last reset or new screen. */
    public long engagedMillis;

    public EngagementTimer(SessionController tracker) {
        this.tracker = tracker;
        this.lastTimestamp = tracker.manager.getClock().elapsedRealtime();
    }

    /**
     * Adds the time since the last record (when positive); a new screen starts the sum again, and
     * each record measures on from now.
     */
    public final void record(boolean newScreen, boolean restart, long now) {
        long elapsed = now - this.lastTimestamp;
        if (elapsed > 0L) {
            this.engagedMillis += elapsed;
        }
        if (newScreen) {
            this.engagedMillis = 0L;
        }
        this.lastTimestamp = now;
    }

    public final void reset() {
        this.engagedMillis = 0L;
        this.lastTimestamp = this.tracker.manager.getClock().elapsedRealtime();
    }
}
