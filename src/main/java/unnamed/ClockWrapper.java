package unnamed;

/** Measures the time since its last reset on the elapsed-time clock of the {@link DeviceClock} it wraps. */
public final class ClockWrapper {
    public final DeviceClock clock;
    public long startMillis;

    public ClockWrapper(DeviceClock clock) {
        LooperAwarePreconditions.requireNonNull(clock);
        this.clock = clock;
    }

    public final void reset() {
        this.startMillis = this.clock.elapsedRealtime();
    }
}
