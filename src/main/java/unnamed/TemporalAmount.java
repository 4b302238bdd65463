package unnamed;

/** An amount of time that can be added to or subtracted from a date-time. */
public interface TemporalAmount {
    Temporal addTo(Temporal temporal);

    Temporal subtractFrom(Temporal temporal);
}
