package unnamed;

import java.io.Serializable;

/** A date-time of some calendar system in a zone, with the offset in force; ordered by instant. */
public abstract class ChronoZonedDateTime<D extends DateValue> extends AbstractTemporal
        implements Temporal, Comparable<ChronoZonedDateTime<?>>, Serializable {

    public abstract ByteArrayTypeReader getOffset();

    public abstract ZoneId getZone();

    /** The local date-time. */
    public abstract ChronoDateTime<D> getDate();

    public abstract ChronoZonedDateTime<D> withZoneSameInstant(ZoneId zone);

    public abstract ChronoZonedDateTime<D> withZoneSameLocal(ZoneId zone);

    @Override
    public abstract ChronoZonedDateTime<D> with(TemporalField field, long newValue);

    @Override
    public abstract ChronoZonedDateTime<D> plus(long amountToAdd, DateUnit unit);

    /** The local date. */
    public D getHolder() {
        return getDate().toLocalDate();
    }

    public long toEpochSecond() {
        return getDate().toEpochSecond(getOffset());
    }

    /** Another local date-time in this zone, keeping this offset where it is still valid. */
    @SuppressWarnings("unchecked")
    public ChronoZonedDateTime<D> resolveLocal(ChronoDateTime<D> localDateTime) {
        return ZonedDateTimeValue.create((LocalDateTimeValue<D>) localDateTime, getZone(), getOffset());
    }

    @Override
    public ValueRange range(TemporalField field) {
        if (field instanceof ChronoField) {
            if (field == ChronoField.INSTANT_SECONDS || field == ChronoField.OFFSET_SECONDS) {
                return ((ChronoField) field).range();
            }
            return getDate().range(field);
        }
        return field.rangeRefinedBy(this);
    }

    @Override
    public long getLong(TemporalField field) {
        if (field == ChronoField.INSTANT_SECONDS) {
            return toEpochSecond();
        } else if (field == ChronoField.OFFSET_SECONDS) {
            return getOffset().getTotalSeconds();
        } else if (field instanceof ChronoField) {
            return getDate().getLong(field);
        }
        return field.getFrom(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <R> R query(TemporalQuery<R> query) {
        if (query == TemporalQueries.zoneId() || query == TemporalQueries.zone()) {
            return (R) getZone();
        } else if (query == TemporalQueries.offset()) {
            return (R) getOffset();
        } else if (query == TemporalQueries.chronology()) {
            return (R) getHolder().getChronology();
        } else if (query == TemporalQueries.precision()) {
            return (R) ChronoUnit.NANOS;
        } else if (query == TemporalQueries.localDate()) {
            return (R) LocalDate.ofEpochDay(getHolder().toEpochDay());
        } else if (query == TemporalQueries.localTime()) {
            return (R) getDate().toLocalTime();
        }
        return super.query(query);
    }

    /** By instant, then local date-time, then zone id. */
    @Override
    public int compareTo(ChronoZonedDateTime<?> other) {
        int cmp = Long.compare(toEpochSecond(), other.toEpochSecond());
        if (cmp == 0) {
            cmp = getDate().toLocalTime().getNano() - other.getDate().toLocalTime().getNano();
        }
        if (cmp == 0) {
            cmp = getDate().compareTo(other.getDate());
        }
        if (cmp == 0) {
            cmp = getZone().getId().compareTo(other.getZone().getId());
        }
        return cmp;
    }
}
