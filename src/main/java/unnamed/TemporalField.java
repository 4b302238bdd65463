package unnamed;

/** A field of a date-time, such as month-of-year or hour-of-day. */
public interface TemporalField {
    boolean isDateBased();

    boolean isTimeBased();

    boolean isSupportedBy(ParserInput temporal);

    ValueRange rangeRefinedBy(ParserInput temporal);

    long getFrom(ParserInput temporal);

    <R extends Temporal> R adjustInto(R temporal, long newValue);
}
