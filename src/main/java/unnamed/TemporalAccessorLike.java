package unnamed;

/** An era of a calendar system: a date-time accessor that answers ERA with its value. */
public interface TemporalAccessorLike extends ParserInput, TemporalAdjuster {
    int getValue();
}
