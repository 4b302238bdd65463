package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** An ISO date-time in a zone; the zoned date-time of the ISO chronology does the work. */
public final class DoubleTypeReader extends ChronoZonedDateTime<IntTypeReader> {
    public final ZonedDateTimeValue<IntTypeReader> zoned;

    public DoubleTypeReader(ZonedDateTimeValue<IntTypeReader> zoned) {
        this.zoned = zoned;
    }

    /** The local date-time in the zone; a time in a gap moves on by the gap's length. */
    public static DoubleTypeReader of(DateTimeValue localDateTime, ZoneId zone) {
        LocalDateTimeValue<IntTypeReader> local = LocalDateTimeValue.of(localDateTime.date, localDateTime.time);
        return new DoubleTypeReader((ZonedDateTimeValue<IntTypeReader>) ZonedDateTimeValue.create(local, zone, null));
    }

    /** Local date-time, offset, then the zone with its type tag; the offset is taken as read. */
    public static DoubleTypeReader readFrom(DataInput in) throws IOException {
        DateTimeValue dateTime = DateTimeValue.read(in);
        ByteArrayTypeReader offset = ByteArrayTypeReader.readFrom(in);
        ZoneId zone = (ZoneId) TypedObjectExternalizable.readObject(in);
        return new DoubleTypeReader(new ZonedDateTimeValue<>(LocalDateTimeValue.of(dateTime.date, dateTime.time), offset, zone));
    }

    public void writeTo(DataOutput out) throws IOException {
        toLocalDateTime().write(out);
        getOffset().writeTo(out);
        ZoneId zone = getZone();
        TypedObjectExternalizable.writeTyped(zone instanceof ByteArrayTypeReader ? (byte) 8 : (byte) 7, zone, out);
    }

    public DateTimeValue toLocalDateTime() {
        return DateTimeValue.of(zoned.date.date, zoned.date.time);
    }

    @Override
    public ByteArrayTypeReader getOffset() {
        return zoned.getOffset();
    }

    @Override
    public ZoneId getZone() {
        return zoned.getZone();
    }

    @Override
    public ChronoDateTime<IntTypeReader> getDate() {
        return zoned.getDate();
    }

    @Override
    public ChronoZonedDateTime<IntTypeReader> withZoneSameInstant(ZoneId zone) {
        return zoned.withZoneSameInstant(zone);
    }

    @Override
    public ChronoZonedDateTime<IntTypeReader> withZoneSameLocal(ZoneId zone) {
        return zoned.withZoneSameLocal(zone);
    }

    @Override
    public ChronoZonedDateTime<IntTypeReader> with(TemporalField field, long newValue) {
        return zoned.with(field, newValue);
    }

    @Override
    public ChronoZonedDateTime<IntTypeReader> plus(long amountToAdd, DateUnit unit) {
        return zoned.plus(amountToAdd, unit);
    }

    @Override
    public long until(Temporal endExclusive, DateUnit unit) {
        return zoned.until(endExclusive, unit);
    }

    @Override
    public boolean isSupported(TemporalField field) {
        return zoned.isSupported(field);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DoubleTypeReader && zoned.equals(((DoubleTypeReader) obj).zoned);
    }

    @Override
    public int hashCode() {
        return zoned.hashCode();
    }

    @Override
    public String toString() {
        return zoned.toString();
    }
}
