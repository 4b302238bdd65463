package unnamed;

/** A question put to a date-time, such as its zone, chronology or date. */
public interface TemporalQuery<R> {
    R queryFrom(ParserInput temporal);
}
