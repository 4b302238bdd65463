package unnamed;

/** Measures the time since its last reset on the elapsed-time clock of the {@link Clock2} it wraps. */
public final class ClockWrapper {
    public final Clock2 clock;
    public long startMillis;

    public ClockWrapper(Clock2 clock) {
        Preconditions4.requireNonNull(clock);
        this.clock = clock;
    }

    public final void reset() {
        this.startMillis = this.clock.elapsedRealtime();
    }
}
