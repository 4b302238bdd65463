package unnamed;

import java.io.Serializable;

/** The shared part of the dates of all calendar systems; dates compare by their epoch day. */
public abstract class ChronoDate extends AbstractTemporal implements DateValue, Comparable<ChronoDate>, Serializable {
    @Override
    public boolean isSupported(TemporalField field) {
        if (field instanceof ChronoField) {
            return field.isDateBased();
        }
        return field != null && field.isSupportedBy(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <R> R query(TemporalQuery<R> query) {
        if (query == TemporalQueries.chronology()) {
            return (R) getChronology();
        } else if (query == TemporalQueries.precision()) {
            return (R) ChronoUnit.DAYS;
        } else if (query == TemporalQueries.localDate()) {
            return (R) LocalDate.ofEpochDay(toEpochDay());
        } else if (query == TemporalQueries.localTime() || query == TemporalQueries.zone()
                || query == TemporalQueries.zoneId() || query == TemporalQueries.offset()) {
            return null;
        }
        return super.query(query);
    }

    @Override
    public Temporal adjustInto(Temporal temporal) {
        return temporal.with(ChronoField.EPOCH_DAY, toEpochDay());
    }

    /** This date at a time of day. */
    public ChronoDateTime<?> atTime(FloatTypeReader time) {
        return LocalDateTimeValue.of(this, time);
    }

    public boolean isAfter(ChronoDate other) {
        return toEpochDay() > other.toEpochDay();
    }

    public boolean isBefore(ChronoDate other) {
        return toEpochDay() < other.toEpochDay();
    }

    @Override
    public int compareTo(ChronoDate other) {
        int cmp = Long.compare(toEpochDay(), other.toEpochDay());
        return cmp != 0 ? cmp : getChronology().getId().compareTo(other.getChronology().getId());
    }
}
