package unnamed;

/** A date-time that can be changed by fields, adjusters and amounts of units. */
public interface Temporal extends ParserInput {
    default Temporal with(TemporalAdjuster adjuster) {
        return adjuster.adjustInto(this);
    }

    Temporal with(TemporalField field, long newValue);

    default Temporal plus(TemporalAmount amount) {
        return amount.addTo(this);
    }

    Temporal plus(long amountToAdd, DateUnit unit);

    default Temporal minus(TemporalAmount amount) {
        return amount.subtractFrom(this);
    }

    /** Long.MIN_VALUE cannot be negated, so it is applied as MAX_VALUE plus one more unit. */
    default Temporal minus(long amountToSubtract, DateUnit unit) {
        return amountToSubtract == Long.MIN_VALUE
                ? plus(Long.MAX_VALUE, unit).plus(1, unit) : plus(-amountToSubtract, unit);
    }

    long until(Temporal endExclusive, DateUnit unit);
}
