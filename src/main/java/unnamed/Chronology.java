package unnamed;

import java.io.Serializable;

/** A calendar system: makes its dates and date-times from any date-time. Equal by id. */
public abstract class Chronology implements Serializable {
    public abstract String getId();

    /** This calendar's date of a date-time. */
    public abstract ChronoDate date(ParserInput temporal);

    public abstract ValueRange range(ChronoField field);

    /** The calendar of a date-time, ISO when it names none. */
    public static Chronology from(ParserInput temporal) {
        Chronology chronology = temporal.query(TemporalQueries.chronology());
        return chronology != null ? chronology : IsoChronology.INSTANCE;
    }

    public ChronoDateTime<?> localDateTime(ParserInput temporal) {
        return date(temporal).atTime(FloatTypeReader.from(temporal));
    }

    /** The zoned date-time of a date-time with a zone: by its instant when it has one. */
    @SuppressWarnings("unchecked")
    public ChronoZonedDateTime<?> zonedOf(ParserInput temporal) {
        ZoneId zone = temporal.query(TemporalQueries.zone());
        if (zone == null) {
            throw new DateRangeException("Unable to obtain ChronoZonedDateTime from " + temporal.getClass().getName());
        }
        if (temporal.isSupported(ChronoField.INSTANT_SECONDS)) {
            ShortTypeReader instant = ShortTypeReader.ofEpochSecond(temporal.getLong(ChronoField.INSTANT_SECONDS),
                    temporal.get(ChronoField.NANO_OF_SECOND));
            return ZonedDateTimeValue.ofInstant(this, instant, zone);
        }
        return ZonedDateTimeValue.create((LocalDateTimeValue<ChronoDate>) localDateTime(temporal), zone, null);
    }

    /** A zoned date-time of this calendar, as made by an adjustment; another calendar's fails. */
    @SuppressWarnings("unchecked")
    public <D extends DateValue> ChronoZonedDateTime<D> ensureZoned(Temporal temporal) {
        ChronoZonedDateTime<D> other = (ChronoZonedDateTime<D>) temporal;
        if (!equals(other.getHolder().getChronology())) {
            throw new ClassCastException("Chronology mismatch, required: " + getId()
                    + ", supplied: " + other.getHolder().getChronology().getId());
        }
        return other;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Chronology && getId().equals(((Chronology) obj).getId());
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    @Override
    public String toString() {
        return getId();
    }
}
