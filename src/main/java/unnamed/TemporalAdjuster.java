package unnamed;

/** Adjusts a date-time, as in "the last day of the month". */
public interface TemporalAdjuster {
    Temporal adjustInto(Temporal temporal);
}
