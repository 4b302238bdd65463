package unnamed;

import java.io.Serializable;

/** A date of some calendar system at a time of day, without a zone. */
public abstract class ChronoDateTime<D extends DateValue> extends AbstractTemporal
        implements Temporal, TemporalAdjuster, Comparable<ChronoDateTime<?>>, Serializable {

    public abstract D toLocalDate();

    public abstract FloatTypeReader toLocalTime();

    public abstract ChronoZonedDateTime<D> atZone(ZoneId zone);

    /** Seconds from 1970-01-01T00:00Z of this date-time at that offset. */
    public long toEpochSecond(ByteArrayTypeReader offset) {
        return toLocalDate().toEpochDay() * 86400L + toLocalTime().toSecondOfDay() - offset.getTotalSeconds();
    }

    /** The instant of this date-time at that offset. */
    public ShortTypeReader atOffset(ByteArrayTypeReader offset) {
        return new ShortTypeReader(toEpochSecond(offset), toLocalTime().getNano());
    }

    @SuppressWarnings("unchecked")
    @Override
    public <R> R query(TemporalQuery<R> query) {
        if (query == TemporalQueries.chronology()) {
            return (R) toLocalDate().getChronology();
        } else if (query == TemporalQueries.precision()) {
            return (R) ChronoUnit.NANOS;
        } else if (query == TemporalQueries.localDate()) {
            return (R) LocalDate.ofEpochDay(toLocalDate().toEpochDay());
        } else if (query == TemporalQueries.localTime()) {
            return (R) toLocalTime();
        } else if (query == TemporalQueries.zone() || query == TemporalQueries.zoneId()
                || query == TemporalQueries.offset()) {
            return null;
        }
        return super.query(query);
    }

    @Override
    public Temporal adjustInto(Temporal temporal) {
        return temporal.with(ChronoField.EPOCH_DAY, toLocalDate().toEpochDay())
                .with(ChronoField.NANO_OF_DAY, toLocalTime().toNanoOfDay());
    }

    /** By date, then time of day, then calendar system. */
    @Override
    public int compareTo(ChronoDateTime<?> other) {
        int cmp = Long.compare(toLocalDate().toEpochDay(), other.toLocalDate().toEpochDay());
        if (cmp == 0) {
            cmp = toLocalTime().compareTo(other.toLocalTime());
        }
        if (cmp == 0) {
            cmp = toLocalDate().getChronology().getId().compareTo(other.toLocalDate().getChronology().getId());
        }
        return cmp;
    }

    public boolean isAfter(ChronoDateTime<?> other) {
        long day = toLocalDate().toEpochDay();
        long otherDay = other.toLocalDate().toEpochDay();
        return day > otherDay || (day == otherDay && toLocalTime().toNanoOfDay() > other.toLocalTime().toNanoOfDay());
    }

    public boolean isBefore(ChronoDateTime<?> other) {
        long day = toLocalDate().toEpochDay();
        long otherDay = other.toLocalDate().toEpochDay();
        return day < otherDay || (day == otherDay && toLocalTime().toNanoOfDay() < other.toLocalTime().toNanoOfDay());
    }
}
