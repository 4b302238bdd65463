package unnamed;

/** A date of some calendar system, without time or zone. */
public interface DateValue extends Temporal, TemporalAdjuster {
    Chronology getChronology();

    long toEpochDay();
}
