/*
 * Stores a local date-time as a date part (IntTypeReader) and a time-of-day part
 * (FloatTypeReader), with no offset or zone. For a ChronoField or ChronoUnit, each field query,
 * field change and unit step goes to the time part or the date part, depending on whether it is
 * time-based. Other fields and units use their own adjustInto, getFrom, addTo or between methods.
 * Additions in time units go through plusWithOverflow, which splits an amount into whole days and
 * nanos-of-day so that the time rolls over into the date. Most changes pass through create, which
 * returns this when neither part changed. The binary form is the date followed by the time.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * A date-time without a time-zone, combining a date and a time of day.
 * <p>
 * This class does not store or represent a time-zone.
 * Instances are immutable.
 */
public final class DateTimeValue
        extends ChronoDateTime<IntTypeReader>
        implements Serializable {

    /**
     * Conversion factors used by plusWithOverflow, plus and until; each NANOS_ value is its second
     * count times 1,000,000,000.
     */
    private static final int HOURS_PER_DAY = 24;
    private static final int MINUTES_PER_DAY = 1440;
    private static final int SECONDS_PER_MINUTE = 60;
    private static final int SECONDS_PER_HOUR = 3600;
    private static final int SECONDS_PER_DAY = 86400;
    private static final long MILLIS_PER_DAY = 86400000L;
    private static final long MICROS_PER_DAY = 86400000000L;
    private static final long NANOS_PER_SECOND = 1000000000L;
    private static final long NANOS_PER_MINUTE = 60000000000L;
    private static final long NANOS_PER_HOUR = 3600000000000L;
    private static final long NANOS_PER_DAY = 86400000000000L;


    /**
     * MIN and MAX are built from the parts' own MIN and MAX, so no value can be earlier or later
     * than these pairs.
     */
    public static final DateTimeValue MIN = of(IntTypeReader.MIN, FloatTypeReader.MIN);


    public static final DateTimeValue MAX = of(IntTypeReader.MAX, FloatTypeReader.MAX);


    /**
     * Lets a DateTimeFormatter build the result from parsed input; parse passes it as the query.
     */
    public static final TemporalQuery<DateTimeValue> FROM = new TemporalQuery<DateTimeValue>() {
        @Override
        public DateTimeValue queryFrom(ParserInput temporal) {
            return DateTimeValue.from(temporal);
        }
    };


    public final IntTypeReader date;

    public final FloatTypeReader time;


    /**
     * Performs no null checks; of(date, time) is the checking factory.
     */
    public DateTimeValue(IntTypeReader date, FloatTypeReader time) {
        this.date = date;
        this.time = time;
    }


    /**
     * Returns the same object when it is already a DateTimeValue, converts a DoubleTypeReader
     * through toLocalDateTime, and otherwise pulls the date and the time out separately. A
     * DateRangeException from either part is rethrown with the input and its class name in the
     * message.
     */
    public static DateTimeValue from(ParserInput temporal) {
        if (temporal instanceof DateTimeValue) {
            return (DateTimeValue) temporal;
        } else if (temporal instanceof DoubleTypeReader) {
            return ((DoubleTypeReader) temporal).toLocalDateTime();
        }
        try {
            IntTypeReader date = IntTypeReader.from(temporal);
            FloatTypeReader time = FloatTypeReader.from(temporal);
            return new DateTimeValue(date, time);
        } catch (DateRangeException ex) {
            throw new DateRangeException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f\u007f{|") +
                    temporal + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("y\u007f{") + temporal.getClass().getName());
        }
    }


    public static DateTimeValue of(
            int year, int month, int dayOfMonth,
            int hour, int minute, int second, int nanoOfSecond) {
        IntTypeReader date = IntTypeReader.of(year, month, dayOfMonth);
        FloatTypeReader time = FloatTypeReader.of(hour, minute, second, nanoOfSecond);
        return new DateTimeValue(date, time);
    }


    public static DateTimeValue of(IntTypeReader date, FloatTypeReader time) {
        CheckedMath.requireNonNullNamed(date, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xqy"));
        CheckedMath.requireNonNullNamed(time, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x~v"));
        return new DateTimeValue(date, time);
    }


    /**
     * Floor division keeps negative seconds on the right day. With epochSecond -1 and a zero
     * offset, localSecond is -1, so epochDay is -1 and secsOfDay is 86399, the last second of the
     * day before. Plain / and % would give day 0 and -1 seconds.
     */
    public static DateTimeValue ofEpochSecond(long epochSecond, int nanoOfSecond, ByteArrayTypeReader offset) {
        CheckedMath.requireNonNullNamed(offset, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fw~"));
        long localSecond = epochSecond + offset.getTotalSeconds();
        long epochDay = CheckedMath.floorDivLong(localSecond, SECONDS_PER_DAY);
        int secsOfDay = CheckedMath.floorModToInt(localSecond, SECONDS_PER_DAY);
        IntTypeReader date = IntTypeReader.ofEpochDay(epochDay);
        FloatTypeReader time = FloatTypeReader.ofSecondOfDay(secsOfDay, nanoOfSecond);
        return new DateTimeValue(date, time);
    }


    /**
     * Uses the ISO local date-time format, with the date and time joined by 'T'.
     */
    public static DateTimeValue parse(CharSequence text) {
        return parse(text, DateTimeFormatter.ISO_LOCAL_DATE_TIME);
    }


    public static DateTimeValue parse(CharSequence text, DateTimeFormatter formatter) {
        CheckedMath.requireNonNullNamed(formatter, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f\u007f{}"));
        return formatter.parse(text, FROM);
    }


    /**
     * Reads the date and then the time, the same order that write uses.
     */
    public static DateTimeValue read(DataInput in) throws IOException {
        IntTypeReader date = IntTypeReader.read(in);
        FloatTypeReader time = FloatTypeReader.read(in);
        return DateTimeValue.of(date, time);
    }


    /**
     * Any date-based or time-based ChronoField is supported. For any other field the field
     * decides, and null returns false because of the explicit check.
     */
    @Override
    public boolean isSupported(TemporalField field) {
        if (field instanceof ChronoField) {
            return field.isDateBased() || field.isTimeBased();
        }
        return field != null && field.isSupportedBy(this);
    }

    @Override
    public ValueRange range(TemporalField field) {
        if (field instanceof ChronoField) {
            return (field.isTimeBased() ? time.range(field) : date.range(field));
        }
        return field.rangeRefinedBy(this);
    }

    @Override
    public int get(TemporalField field) {
        if (field instanceof ChronoField) {
            return (field.isTimeBased() ? time.get(field) : date.get(field));
        }
        return super.get(field);
    }

    /**
     * Same routing as get, but it returns the full long value from the chosen part.
     */
    @Override
    public long getLong(TemporalField field) {
        if (field instanceof ChronoField) {
            return (field.isTimeBased() ? time.getLong(field) : date.getLong(field));
        }
        return field.getFrom(this);
    }


    /**
     * These getters read straight from the date part or the time part.
     */
    public int getYear() {
        return date.getYear();
    }


    public java.time.Month getMonth() {
        return date.getMonth();
    }


    public int getDayOfMonth() {
        return date.getDayOfMonth();
    }


    public int getDayOfYear() {
        return date.getDayOfYear();
    }


    public int getHour() {
        return time.getHour();
    }


    public int getMinute() {
        return time.getMinute();
    }


    public int getSecond() {
        return time.getSecond();
    }


    public int getNano() {
        return time.getNano();
    }


    /**
     * A date or time adjuster replaces only that part, and a whole DateTimeValue replaces
     * everything. Any other adjuster does its own work in adjustInto, and the result is cast back.
     */
    @Override
    public DateTimeValue with(TemporalAdjuster adjuster) {
        // optimizations
        if (adjuster instanceof IntTypeReader) {
            return create((IntTypeReader) adjuster, time);
        } else if (adjuster instanceof FloatTypeReader) {
            return create(date, (FloatTypeReader) adjuster);
        } else if (adjuster instanceof DateTimeValue) {
            return (DateTimeValue) adjuster;
        }
        return (DateTimeValue) adjuster.adjustInto(this);
    }


    /**
     * A time-based ChronoField changes only the time part and never carries into the date. Any
     * other ChronoField changes only the date.
     */
    @Override
    public DateTimeValue with(TemporalField field, long newValue) {
        if (field instanceof ChronoField) {
            ChronoField f = (ChronoField) field;
            if (f.isTimeBased()) {
                return create(date, time.with(field, newValue));
            } else {
                return create(date.with(field, newValue), time);
            }
        }
        return field.adjustInto(this, newValue);
    }


    /**
     * Month and day changes affect only the date; the time of day stays the same.
     */
    public DateTimeValue plusMonths(long months) {
        IntTypeReader newDate = date.plusMonths(months);
        return create(newDate, time);
    }


    public DateTimeValue plusDays(long days) {
        IntTypeReader newDate = date.plusDays(days);
        return create(newDate, time);
    }


    /**
     * The hour, minute, second and nano additions all start from the current date with sign 1 and
     * let plusWithOverflow carry into days.
     */
    public DateTimeValue plusHours(long hours) {
        return plusWithOverflow(date, hours, 0, 0, 0, 1);
    }


    public DateTimeValue plusMinutes(long minutes) {
        return plusWithOverflow(date, 0, minutes, 0, 0, 1);
    }


    public DateTimeValue plusSeconds(long seconds) {
        return plusWithOverflow(date, 0, 0, seconds, 0, 1);
    }


    public DateTimeValue plusNanos(long nanos) {
        return plusWithOverflow(date, 0, 0, 0, nanos, 1);
    }

    /**
     * Example: at 23:00, plusHours(2) gives totDays = 2/24 = 0 and totNanos = 2h = 7.2e12. Adding
     * curNoD (23h = 82.8e12) gives 90e12. floorDiv by 86.4e12 adds 1 day and floorMod leaves
     * 3.6e12, which is 01:00 the next day.
     */
    public final DateTimeValue plusWithOverflow(IntTypeReader newDate, long hours, long minutes, long seconds, long nanos, int sign) {
        // 9223372036854775808 long, 2147483648 int
        if ((hours | minutes | seconds | nanos) == 0) {
            return create(newDate, time);
        }
        // Whole days are taken out first, so each remainder times its nanos factor stays under one
        // day of nanos and the sum stays well inside a long.
        long totDays = nanos / NANOS_PER_DAY +    //   max/24*60*60*1B
                seconds / SECONDS_PER_DAY +                      //   max/24*60*60
                minutes / MINUTES_PER_DAY +                      //   max/24*60
                hours / HOURS_PER_DAY;                           //   max/24
        totDays *= sign;                                         // total max*0.4237...
        long totNanos = nanos % NANOS_PER_DAY +                  //   max  86400000000000
                (seconds % SECONDS_PER_DAY) * NANOS_PER_SECOND +      //   max  86400000000000
                (minutes % MINUTES_PER_DAY) * NANOS_PER_MINUTE +      //   max  86400000000000
                (hours % HOURS_PER_DAY) * NANOS_PER_HOUR;             //   max  86400000000000
        long curNoD = time.toNanoOfDay();                       //   max  86400000000000
        // The sign is applied before the current time is added. A negative total is then settled
        // by the floor operations, which borrow a day and leave a non-negative nano-of-day.
        totNanos = totNanos * sign + curNoD;                     // total 432000000000000
        totDays += CheckedMath.floorDivLong(totNanos, NANOS_PER_DAY);
        long newNoD = CheckedMath.floorModLong(totNanos, NANOS_PER_DAY);
        // Reuses the existing time object when the time of day did not change.
        FloatTypeReader newTime = (newNoD == curNoD ? time : FloatTypeReader.ofNanoOfDay(newNoD));
        return create(newDate.plusDays(totDays), newTime);
    }


    @Override
    public DateTimeValue minus(long amountToSubtract, DateUnit unit) {
        // Negating Long.MIN_VALUE overflows back to itself, so that one case adds Long.MAX_VALUE
        // and then 1 more.
        return (amountToSubtract == Long.MIN_VALUE ? plus(Long.MAX_VALUE, unit).plus(1, unit) : plus(-amountToSubtract, unit));
    }

    @SuppressWarnings("unchecked")
    @Override
    public DateTimeValue plus(long amountToAdd, DateUnit unit) {
        if (unit instanceof ChronoUnit) {
            ChronoUnit f = (ChronoUnit) unit;
            switch (f) {
                case NANOS:
                    return plusNanos(amountToAdd);
                case MICROS:
                    return plusDays(amountToAdd / MICROS_PER_DAY).plusNanos((amountToAdd % MICROS_PER_DAY) * 1000);
                case MILLIS:
                    return plusDays(amountToAdd / MILLIS_PER_DAY).plusNanos((amountToAdd % MILLIS_PER_DAY) * 1000000);
                case SECONDS:
                    return plusSeconds(amountToAdd);
                case MINUTES:
                    return plusMinutes(amountToAdd);
                case HOURS:
                    return plusHours(amountToAdd);
                case HALF_DAYS:
                    return plusDays(amountToAdd / 256).plusHours((amountToAdd % 256) * 12);  // no overflow (256 is multiple of 2)
            }
            return create(date.plus(amountToAdd, unit), time);
        }
        return unit.addTo(this, amountToAdd);
    }


    /**
     * For time units, the day and nano differences are made to share a sign before scaling.
     * Example: from day 1 at 22:00 to day 2 at 01:00 gives daysUntil 1 and timeUntil -21h, which
     * becomes 0 days and +3h, so HOURS returns 3.
     */
    @Override
    public long until(Temporal endExclusive, DateUnit unit) {
        DateTimeValue end = DateTimeValue.from(endExclusive);
        if (unit instanceof ChronoUnit) {
            ChronoUnit f = (ChronoUnit) unit;
            if (f.isTimeBased()) {
                long daysUntil = date.daysUntil(end.date);
                long timeUntil = end.time.toNanoOfDay() - time.toNanoOfDay();
                if (daysUntil > 0 && timeUntil < 0) {
                    daysUntil--;
                    timeUntil += NANOS_PER_DAY;
                } else if (daysUntil < 0 && timeUntil > 0) {
                    daysUntil++;
                    timeUntil -= NANOS_PER_DAY;
                }
                switch (f) {
                    case NANOS:
                        return CheckedMath.addExactLong(CheckedMath.multiplyExact(daysUntil, NANOS_PER_DAY), timeUntil);
                    case MICROS:
                        return CheckedMath.addExactLong(CheckedMath.multiplyExact(daysUntil, MICROS_PER_DAY), timeUntil / 1000);
                    case MILLIS:
                        return CheckedMath.addExactLong(CheckedMath.multiplyExact(daysUntil, MILLIS_PER_DAY), timeUntil / 1000000);
                    case SECONDS:
                        return CheckedMath.addExactLong(CheckedMath.scaleExact(daysUntil, SECONDS_PER_DAY), timeUntil / NANOS_PER_SECOND);
                    case MINUTES:
                        return CheckedMath.addExactLong(CheckedMath.scaleExact(daysUntil, MINUTES_PER_DAY), timeUntil / (NANOS_PER_SECOND * SECONDS_PER_MINUTE));
                    case HOURS:
                        return CheckedMath.addExactLong(CheckedMath.scaleExact(daysUntil, HOURS_PER_DAY), timeUntil / (NANOS_PER_SECOND * SECONDS_PER_HOUR));
                    case HALF_DAYS:
                        return CheckedMath.addExactLong(CheckedMath.scaleExact(daysUntil, 2), timeUntil / (NANOS_PER_SECOND * SECONDS_PER_HOUR * 12));
                }
                // Reached only by a time-based ChronoUnit that the switch does not list.
                throw new UnsupportedTemporalException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fwy") + unit);
            }
            // For date units, the end date moves one day toward the start when the end time of day
            // has not reached this time. Example: from Jan 1 10:00 to Jan 2 09:00, the end becomes
            // Jan 1, so DAYS gives 0.
            IntTypeReader endDate = end.date;
            if (endDate.isAfter(date) && end.time.isBefore(time)) {
                endDate = endDate.minusDays(1L);
            } else if (endDate.isBefore(date) && end.time.isAfter(time)) {
                endDate = endDate.plusDays(1L);
            }
            return date.until(endDate, unit);
        }
        return unit.between(this, end);
    }


    /**
     * With an offset the result is an ExtendedMapTypeReader; with a ZoneId it is a
     * DoubleTypeReader.
     */
    public ExtendedMapTypeReader atZone(ByteArrayTypeReader offset) {
        return ExtendedMapTypeReader.of(this, offset);
    }


    @Override
    public DoubleTypeReader atZone(ZoneId zone) {
        return DoubleTypeReader.of(this, zone);
    }


    @Override
    public IntTypeReader toLocalDate() {
        return date;
    }


    @Override
    public FloatTypeReader toLocalTime() {
        return time;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <R> R query(TemporalQuery<R> query) {
        // Answers the local-date query with the stored date part; every other query goes to the
        // superclass.
        if (query == TemporalQueries.localDate()) {
            return (R) toLocalDate();
        }
        return super.query(query);
    }

    @Override
    public Temporal adjustInto(Temporal temporal) {
        return super.adjustInto(temporal);
    }

    @SuppressWarnings("unchecked")
    @Override
    public int compareTo(ChronoDateTime<?> other) {
        // Uses the direct date-then-time comparison when the other value is the same class, and
        // the generic comparison otherwise.
        if (other instanceof DateTimeValue) {
            return compareDateTime((DateTimeValue) other);
        }
        return super.compareTo(other);
    }
    /**
     * Orders by date first; the time of day decides only when the dates compare equal.
     */
    public final int compareDateTime(DateTimeValue other) {
        int cmp = date.compareDate(other.toLocalDate());
        if (cmp == 0) {
            cmp = time.compareTo(other.toLocalTime());
        }
        return cmp;
    }

    @Override
    public boolean isAfter(ChronoDateTime<?> other) {
        if (other instanceof DateTimeValue) {
            return compareDateTime((DateTimeValue) other) > 0;
        }
        return super.isAfter(other);
    }

    @Override
    public boolean isBefore(ChronoDateTime<?> other) {
        if (other instanceof DateTimeValue) {
            return compareDateTime((DateTimeValue) other) < 0;
        }
        return super.isBefore(other);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DateTimeValue) {
            DateTimeValue other = (DateTimeValue) obj;
            // Equal only when both parts are equal. The hash XORs the two parts' hashes, so equal
            // values get equal hashes.
            return date.equals(other.date) && time.equals(other.time);
        }
        return false;
    }


    @Override
    public int hashCode() {
        return date.hashCode() ^ time.hashCode();
    }

    @Override
    public String toString() {
        return date.toString() + 'T' + time.toString();
    }


    /**
     * Java serialization writes a TypedObjectExternalizable wrapper instead of this object's
     * fields.
     */
    private Object writeReplace() {
        return new TypedObjectExternalizable((byte) 4, this);
    }

    /**
     * Writes the date before the time; read expects that order.
     */
    public void write(DataOutput out) throws IOException {
        date.write(out);
        time.write(out);
    }

    /**
     * Defend against malicious streams.
     * @return never
     * @throws InvalidObjectException always
     */
    private Object readResolve() throws ObjectStreamException {
        throw new InvalidObjectException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("y~q"));
    }
    /**
     * Checks by identity, so passing back the current part objects allocates nothing.
     */
    public final DateTimeValue create(IntTypeReader date, FloatTypeReader time) {
        if (this.date == date && this.time == time) {
            return this;
        }
        return new DateTimeValue(date, time);
    }
}
