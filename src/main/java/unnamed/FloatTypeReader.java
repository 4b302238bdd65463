package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** A time of day to the nanosecond; java.time does its arithmetic. */
public final class FloatTypeReader extends LocalTime implements Comparable<FloatTypeReader> {
    public static final FloatTypeReader MIN = new FloatTypeReader(java.time.LocalTime.MIN);
    public static final FloatTypeReader MAX = new FloatTypeReader(java.time.LocalTime.MAX);

    public final java.time.LocalTime iso;

    public FloatTypeReader(java.time.LocalTime iso) {
        this.iso = iso;
    }

    public static FloatTypeReader of(int hour, int minute, int second, int nanoOfSecond) {
        return new FloatTypeReader(IntTypeReader.javaTime(
                () -> java.time.LocalTime.of(hour, minute, second, nanoOfSecond)));
    }

    public static FloatTypeReader ofSecondOfDay(long secondOfDay, int nanoOfSecond) {
        return new FloatTypeReader(IntTypeReader.javaTime(
                () -> java.time.LocalTime.ofSecondOfDay(secondOfDay).withNano(nanoOfSecond)));
    }

    public static FloatTypeReader ofNanoOfDay(long nanoOfDay) {
        return new FloatTypeReader(IntTypeReader.javaTime(() -> java.time.LocalTime.ofNanoOfDay(nanoOfDay)));
    }

    /** The time of day of any date-time that has one. */
    public static FloatTypeReader from(ParserInput temporal) {
        LocalTime time = temporal.query(TemporalQueries.localTime());
        if (time == null) {
            throw new DateRangeException("Unable to obtain LocalTime from " + temporal + ", type " + temporal.getClass().getName());
        }
        return (FloatTypeReader) time;
    }

    /** Hour, minute and second as bytes, then the nanosecond as an int. */
    public static FloatTypeReader readFrom(DataInput in) throws IOException {
        int hour = in.readByte();
        int minute = in.readByte();
        int second = in.readByte();
        int nano = in.readInt();
        return of(hour, minute, second, nano);
    }

    public static FloatTypeReader read(DataInput in) throws IOException {
        return readFrom(in);
    }

    public void writeTo(DataOutput out) throws IOException {
        out.writeByte(getHour());
        out.writeByte(getMinute());
        out.writeByte(getSecond());
        out.writeInt(getNano());
    }

    public void write(DataOutput out) throws IOException {
        writeTo(out);
    }

    @Override
    public boolean isSupported(TemporalField field) {
        if (field instanceof ChronoField) {
            return field.isTimeBased();
        }
        return field != null && field.isSupportedBy(this);
    }

    @Override
    public long getLong(TemporalField field) {
        return IntTypeReader.getLong(this, iso, field);
    }

    @Override
    public FloatTypeReader with(TemporalField field, long newValue) {
        if (field instanceof ChronoField) {
            return withIso(IntTypeReader.javaTime(() -> iso.with(ChronoField.toIso(field), newValue)));
        }
        return field.adjustInto(this, newValue);
    }

    @Override
    public FloatTypeReader plus(long amountToAdd, DateUnit unit) {
        if (unit instanceof ChronoUnit) {
            return withIso(IntTypeReader.javaTime(() -> iso.plus(amountToAdd, ((ChronoUnit) unit).iso)));
        }
        return unit.addTo(this, amountToAdd);
    }

    @Override
    public long until(Temporal endExclusive, DateUnit unit) {
        FloatTypeReader end = from(endExclusive);
        if (unit instanceof ChronoUnit) {
            return IntTypeReader.javaTime(() -> iso.until(end.iso, ((ChronoUnit) unit).iso));
        }
        return unit.between(this, end);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <R> R query(TemporalQuery<R> query) {
        if (query == TemporalQueries.precision()) {
            return (R) ChronoUnit.NANOS;
        } else if (query == TemporalQueries.localTime()) {
            return (R) this;
        } else if (query == TemporalQueries.chronology() || query == TemporalQueries.zoneId()
                || query == TemporalQueries.zone() || query == TemporalQueries.offset()
                || query == TemporalQueries.localDate()) {
            return null;
        }
        return query.queryFrom(this);
    }

    @Override
    public Temporal adjustInto(Temporal temporal) {
        return temporal.with(ChronoField.NANO_OF_DAY, toNanoOfDay());
    }

    public final FloatTypeReader withIso(java.time.LocalTime time) {
        return time.equals(iso) ? this : new FloatTypeReader(time);
    }

    public int getHour() {
        return iso.getHour();
    }

    public int getMinute() {
        return iso.getMinute();
    }

    public int getSecond() {
        return iso.getSecond();
    }

    public int getNano() {
        return iso.getNano();
    }

    public long toNanoOfDay() {
        return iso.toNanoOfDay();
    }

    public int toSecondOfDay() {
        return iso.toSecondOfDay();
    }

    public boolean isAfter(FloatTypeReader other) {
        return iso.isAfter(other.iso);
    }

    public boolean isBefore(FloatTypeReader other) {
        return iso.isBefore(other.iso);
    }

    @Override
    public int compareTo(FloatTypeReader other) {
        return iso.compareTo(other.iso);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof FloatTypeReader && iso.equals(((FloatTypeReader) obj).iso);
    }

    @Override
    public int hashCode() {
        return iso.hashCode();
    }

    @Override
    public String toString() {
        return iso.toString();
    }
}
