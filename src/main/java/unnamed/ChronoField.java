package unnamed;

/**
 * The standard fields of the ISO calendar, with the ranges java.time gives them. A date-time
 * answers them itself; a field checks a value against its range.
 */
public enum ChronoField implements TemporalField {
    NANO_OF_SECOND, NANO_OF_DAY, MICRO_OF_SECOND, MICRO_OF_DAY, MILLI_OF_SECOND, MILLI_OF_DAY,
    SECOND_OF_MINUTE, SECOND_OF_DAY, MINUTE_OF_HOUR, MINUTE_OF_DAY, HOUR_OF_AMPM,
    CLOCK_HOUR_OF_AMPM, HOUR_OF_DAY, CLOCK_HOUR_OF_DAY, AMPM_OF_DAY, DAY_OF_WEEK,
    ALIGNED_DAY_OF_WEEK_IN_MONTH, ALIGNED_DAY_OF_WEEK_IN_YEAR, DAY_OF_MONTH, DAY_OF_YEAR,
    EPOCH_DAY, ALIGNED_WEEK_OF_MONTH, ALIGNED_WEEK_OF_YEAR, MONTH_OF_YEAR, PROLEPTIC_MONTH,
    YEAR_OF_ERA, YEAR, ERA, INSTANT_SECONDS, OFFSET_SECONDS;

    public final java.time.temporal.ChronoField iso;

    ChronoField() {
        iso = java.time.temporal.ChronoField.valueOf(name());
    }

    /** The same field in java.time, which does the calendar arithmetic of the ISO values. */
    public static java.time.temporal.ChronoField toIso(TemporalField field) {
        return ((ChronoField) field).iso;
    }

    public ValueRange range() {
        return ValueRange.of(iso.range());
    }

    @Override
    public boolean isDateBased() {
        return iso.isDateBased();
    }

    @Override
    public boolean isTimeBased() {
        return iso.isTimeBased();
    }

    public long checkValidValue(long value) {
        return range().checkValidValue(value, this);
    }

    public int checkValidIntValue(long value) {
        return range().checkValidIntValue(value, this);
    }

    @Override
    public boolean isSupportedBy(ParserInput temporal) {
        return temporal.isSupported(this);
    }

    @Override
    public ValueRange rangeRefinedBy(ParserInput temporal) {
        return temporal.range(this);
    }

    @Override
    public long getFrom(ParserInput temporal) {
        return temporal.getLong(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <R extends Temporal> R adjustInto(R temporal, long newValue) {
        return (R) temporal.with(this, newValue);
    }

    @Override
    public String toString() {
        return iso.toString();
    }
}
