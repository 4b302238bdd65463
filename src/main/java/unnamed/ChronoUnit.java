package unnamed;

/** The standard units of the ISO calendar, from nanoseconds to eras. */
public enum ChronoUnit implements DateUnit {
    NANOS, MICROS, MILLIS, SECONDS, MINUTES, HOURS, HALF_DAYS, DAYS, WEEKS, MONTHS, YEARS, DECADES,
    CENTURIES, MILLENNIA, ERAS, FOREVER;

    public final java.time.temporal.ChronoUnit iso;

    ChronoUnit() {
        iso = java.time.temporal.ChronoUnit.valueOf(name());
    }

    @Override
    public boolean isDateBased() {
        return iso.isDateBased();
    }

    public boolean isTimeBased() {
        return iso.isTimeBased();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <R extends Temporal> R addTo(R temporal, long amountToAdd) {
        return (R) temporal.plus(amountToAdd, this);
    }

    @Override
    public long between(Temporal temporal1Inclusive, Temporal temporal2Exclusive) {
        return temporal1Inclusive.until(temporal2Exclusive, this);
    }

    @Override
    public String toString() {
        return iso.toString();
    }
}
