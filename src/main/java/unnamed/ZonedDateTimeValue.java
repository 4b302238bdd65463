/*
 * Immutable date-time bound to a time zone, stored as a local date-time, the offset in force and
 * the zone itself. The factory methods either resolve a local time against the zone's rules,
 * handling gaps and overlaps, or derive the local time from an instant. Adjustments either
 * re-resolve the local time, keeping the current offset while it stays valid, or convert through
 * the instant. Serialization goes through a proxy that calls writeExternal, and readFromStream
 * rebuilds the value from the same three objects in the same order.
 */
package unnamed;

import com.telnenor.security.StringDecrypter;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.List;

public final class ZonedDateTimeValue<D extends DateValue>
        extends ChronoZonedDateTime<D>
        implements Serializable {

    /**
     * The local date-time.
     */
    public final LocalDateTimeValue<D> date;
    /**
     * The offset from UTC/Greenwich.
     */
    public final ByteArrayTypeReader offset;
    /**
     * The time-zone.
     */
    public final ZoneId zone;

    /**
     * Creates an instance.
     *
     * @param dateTime  the local date-time, not null
     * @param offset  the zone offset, not null
     * @param zone  the zone ID, not null
     */
    public ZonedDateTimeValue(LocalDateTimeValue<D> dateTime, ByteArrayTypeReader offset, ZoneId zone) {
        // All three parts are required; the offset is not checked against the zone here, so
        // callers such as create and ofInstant pick it.
        this.date = CheckedMath.requireNonNullNamed(dateTime, StringDecrypter.decrypt("}\u007fw}"));
        this.offset = CheckedMath.requireNonNullNamed(offset, StringDecrypter.decrypt("}\u007fw~"));
        this.zone = CheckedMath.requireNonNullNamed(zone, StringDecrypter.decrypt("txv"));
    }

    /**
     * Creates an instance, ensuring that there is only one instance per instant.
     *
     * @param dateTime  the date-time, not null
     * @param preferredOffset  the zone offset, null if no preference
     * @param zone  the zone identifier, not null
     * @return the zoned date-time, not null
     */
    public static <R extends DateValue> ChronoZonedDateTime<R> create(LocalDateTimeValue<R> dateTime, ZoneId zone,
                                                                      ByteArrayTypeReader preferredOffset) {

        CheckedMath.requireNonNullNamed(dateTime, StringDecrypter.decrypt("}\u007fw\u007f"));
        CheckedMath.requireNonNullNamed(zone, StringDecrypter.decrypt("txv"));
        // A zone that is itself a fixed offset has no gaps or overlaps, so the same object serves
        // as both offset and zone.
        if (zone instanceof ByteArrayTypeReader) {
            return new ZonedDateTimeValue<>(dateTime, (ByteArrayTypeReader) zone, zone);
        }
        ZoneRules rules = zone.rules();
        DateTimeValue instant;
        instant = DateTimeValue.from(dateTime);
        @SuppressWarnings("unchecked")
        List<ByteArrayTypeReader> validOffsets = rules.validOffsets(instant);
        ByteArrayTypeReader offset;
        if (validOffsets.size() == 1) {
            offset = validOffsets.get(0);
        } else if (validOffsets.size() == 0) {
            ZoneOffsetTransition trans = rules.transition(instant);
            dateTime = dateTime.plusSeconds(trans.duration().getSeconds());
            offset = trans.offsetAfter();
        } else {
            // Several valid offsets mean an overlap; a valid preferred offset is kept, so a value
            // keeps its offset across adjustments, and otherwise the first listed offset is used.
            if (preferredOffset != null && validOffsets.contains(preferredOffset)) {
                offset = preferredOffset;
            } else {
                offset = validOffsets.get(0);
            }
        }
        CheckedMath.requireNonNullNamed(offset, StringDecrypter.decrypt("}\u007fw~"));  // protect against null
        return new ZonedDateTimeValue<>(dateTime, offset, zone);
    }

    /**
     * Obtains an instance from an instant using the specified time-zone.
     *
     * @param instant  the instant, not null
     * @param zone  the zone identifier, not null
     * @return the zoned date-time, not null
     */
    public static <R extends DateValue> ZonedDateTimeValue<R> ofInstant(Chronology chrono,
            ShortTypeReader instant, ZoneId zone) {

        ZoneRules rules = zone.rules();
        // An instant maps to exactly one offset, so no gap or overlap handling is needed here.
        ByteArrayTypeReader offset = rules.offsetAt(instant);
        CheckedMath.requireNonNullNamed(offset, StringDecrypter.decrypt("}\u007fw~"));
        LocalDateTimeValue<R> ldt =
                (LocalDateTimeValue<R>) chrono.localDateTime(DateTimeValue.ofEpochSecond(instant.epochSecond(), instant.nano(), offset));
        return new ZonedDateTimeValue<>(ldt, offset, zone);
    }

    /**
     * Obtains an instance from a serialization stream.
     *
     * @param in the stream to read from, not null
     * @return the zoned date-time, not null
     * @throws IOException  if the stream read fails
     * @throws ClassNotFoundException  if a read fails
     */
    public static ChronoZonedDateTime<?> readFromStream(ObjectInput in) throws IOException, ClassNotFoundException {
        ChronoDateTime<?> dateTime = (ChronoDateTime<?>) in.readObject();
        ByteArrayTypeReader offset = (ByteArrayTypeReader) in.readObject();
        ZoneId zone = (ZoneId) in.readObject();
        // Attaches the offset first and then moves to the zone while keeping the local time.
        return dateTime.atZone(offset)
                .withZoneSameLocal(zone);
    }

    //-----------------------------------------------------------------------
    @Override
    public ByteArrayTypeReader getOffset() {
        return offset;
    }

    //-----------------------------------------------------------------------
    @Override
    public ChronoZonedDateTime<D> withZoneSameInstant(ZoneId selectedZoneId) {
        CheckedMath.requireNonNullNamed(selectedZoneId, StringDecrypter.decrypt("txv"));
        // The same zone returns this unchanged; otherwise the instant fixed by the local time and
        // the current offset is re-expressed in the new zone.
        return this.zone.equals(selectedZoneId) ? this : withResolved(date.atOffset(offset), selectedZoneId);
    }

    @Override
    public ChronoZonedDateTime<D> withZoneSameLocal(ZoneId localZoneId) {
        // Keeps the local date-time and passes the current offset as preferred, so in an overlap
        // the offset survives when the new zone allows it.
        return create(date, localZoneId, offset);
    }

    public final ZonedDateTimeValue<D> withResolved(ShortTypeReader instant, ZoneId selectedZoneId) {
        return ofInstant(getHolder().getChronology(), instant, selectedZoneId);
    }

    @Override
    public long until(Temporal endTemporal, DateUnit dateUnit) {
        // The end is first converted into this chronology; for ChronoUnit it is also moved to this
        // offset, so both local date-times sit on one offset before they are compared.
        ChronoZonedDateTime<?> end = getHolder().getChronology().zonedOf(endTemporal);
        if (dateUnit instanceof ChronoUnit) {
            end = end.withZoneSameInstant(offset);

            return date.until(end.getDate(), dateUnit);
        }
        return dateUnit.between(this, end);
    }

    //-----------------------------------------------------------------------
    @Override
    public ZoneId getZone() {
        return zone;
    }

    @Override
    public ChronoDateTime<D> getDate() {
        return date;
    }

    //-----------------------------------------------------------------------
    @Override
    public ChronoZonedDateTime<D> with(TemporalField temporalField, long i) {
        if (temporalField instanceof ChronoField) {
            ChronoField f = (ChronoField) temporalField;
            switch (f) {
                // Setting instant seconds is done as a shift: with toEpochSecond 1000 and a target
                // of 1060, 60 seconds are added.
                case INSTANT_SECONDS: return plus(i - toEpochSecond(), ChronoUnit.SECONDS);
                case OFFSET_SECONDS: {
                    // The current local time is read at the requested offset to get an instant,
                    // which is then resolved in the unchanged zone, so the stored offset becomes
                    // the zone's offset for that instant.
                    ByteArrayTypeReader offset = ByteArrayTypeReader.ofTotalSeconds(f.checkValidIntValue(i));
                    return withResolved(date.atOffset(offset), zone);
                }
            }
            // Other chrono fields change the local date-time and re-resolve it, preferring the
            // current offset.
            return create(date.with(temporalField, i), zone, offset);
        }
        // Non-chrono fields adjust the value themselves, and the result is passed to this
        // chronology's ensureZoned.
        return getHolder().getChronology().ensureZoned(temporalField.adjustInto(this, i));
    }

    @Override
    public ChronoZonedDateTime<D> plus(long amountToAdd, DateUnit dateUnit) {
        if (dateUnit instanceof ChronoUnit) {
            return resolveLocal(date.plus(amountToAdd, dateUnit));
        }
        return getHolder().getChronology().ensureZoned(dateUnit.addTo(this, amountToAdd));
    }

    //-----------------------------------------------------------------------
    @Override
    public boolean isSupported(TemporalField field) {
        // Every ChronoField counts as supported; other fields decide for themselves, and null
        // gives false.
        return field instanceof ChronoField || (field != null && field.isSupportedBy(this));
    }

    //-----------------------------------------------------------------------
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ChronoZonedDateTime) {
            // Equality goes through compareTo, so any ChronoZonedDateTime that compares as zero is
            // equal, whatever its class.
            return compareTo((ChronoZonedDateTime<?>) obj) == 0;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getDate().hashCode() ^ getOffset().hashCode() ^ Integer.rotateLeft(getZone().hashCode(), 3);
    }

    //-----------------------------------------------------------------------
    @Override
    public String toString() {
        String str = getDate().toString() + getOffset().toString();
        // The zone is appended in brackets unless offset and zone are the same object, as when
        // create used a fixed-offset zone for both.
        if (getOffset() != getZone()) {
            str += '[' + getZone().toString() + ']';
        }
        return str;
    }

    //-----------------------------------------------------------------------
    private Object writeReplace() {
        // Serialization writes a proxy tagged 13 in place of this object.
        return new SerializationProxy((byte) 13, this);
    }

    /**
     * Rejects direct deserialization; instances are restored through the serialization proxy.
     *
     * @return never
     * @throws InvalidObjectException always
     */
    private Object readResolve() throws ObjectStreamException {
        throw new InvalidObjectException(StringDecrypter.decrypt("y~q"));
    }

    /**
     * The field order must match readFromStream: date, offset, then zone.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeObject(date);
        out.writeObject(offset);
        out.writeObject(zone);
    }

}
