/*
 * An ISO year-month value, validated by of and otherwise stored as given. Month arithmetic and
 * conversions go through the proleptic month count, year*12 + (month - 1). Built-in ChronoField
 * and ChronoUnit cases are handled by switches, unknown ones throw UnsupportedTemporalException,
 * and fields or units of other types are handed to the field or unit itself. from accepts other
 * temporals, converting those that are not ISO first. Serialization replaces the object with a
 * TypedObjectExternalizable, and writeTo and readFrom carry an int year and a byte month.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

public final class YearMonth extends AbstractTemporal implements Temporal, TemporalAdjuster, Comparable<YearMonth>, Serializable {

    /**
     * Lets a YearMonth be extracted from any parsed input by way of from.
     */
    public static final TemporalQuery<YearMonth> FROM = new TemporalQuery<YearMonth>() {
        @Override
        public YearMonth queryFrom(ParserInput input) {
            return YearMonth.from(input);
        }
    };
    /**
     * Prints the year with four to ten digits, then a dash and a two-digit month, for example
     * 0005-03.
     */
    public static final DateTimeFormatter FORMATTER = new FormatterBuilder()
            .appendValue(ChronoField.YEAR, 4, 10, SignStyle.EXCEEDS_PAD)
            .appendLiteral('-')
            .appendValue(ChronoField.MONTH_OF_YEAR, 2)
            .toFormatter();

    public final int year;
    public final int month;

    /**
     * The constructor does no checking, so of is the entry point that enforces the year and month
     * ranges.
     */
    public static YearMonth of(int year, int month) {
        ChronoField.YEAR.checkValidValue(year);
        ChronoField.MONTH_OF_YEAR.checkValidValue(month);
        return new YearMonth(year, month);
    }

    public static YearMonth from(ParserInput temporal) {
        if (temporal instanceof YearMonth) {
            return (YearMonth) temporal;
        }
        try {
            // A temporal whose chronology is not ISO is first passed through IntTypeReader.from
            // before its year and month are read.
            if (IsoChronology.INSTANCE.equals(Chronology.from(temporal)) == false) {
                temporal = IntTypeReader.from(temporal);
            }
            return of(temporal.get(ChronoField.YEAR), temporal.get(ChronoField.MONTH_OF_YEAR));
        } catch (DateRangeException ex) {
            // The failure is rethrown with a message naming the temporal and its class; the
            // original exception is not attached as the cause.
            throw new DateRangeException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzw|") + temporal + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("y\u007f{") + temporal.getClass().getName());
        }
    }

    public YearMonth(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public final YearMonth withValues(int newYear, int newMonth) {
        // Returns the same instance when nothing changes, which avoids an allocation for each
        // no-op adjustment.
        if (year == newYear && month == newMonth) {
            return this;
        }
        return new YearMonth(newYear, newMonth);
    }

    @Override
    public boolean isSupported(TemporalField field) {
        if (field instanceof ChronoField) {
            return field == ChronoField.YEAR || field == ChronoField.MONTH_OF_YEAR ||
                    field == ChronoField.PROLEPTIC_MONTH || field == ChronoField.YEAR_OF_ERA ||
                    field == ChronoField.ERA;
        }
        return field != null && field.isSupportedBy(this);
    }

    @Override
    public ValueRange range(TemporalField field) {
        if (field == ChronoField.YEAR_OF_ERA) {
            // Before year 1 the year-of-era is 1 - year, so year -999999999 maps to 1000000000,
            // one more than the largest year-of-era after year 0.
            return ValueRange.of(1, getYear() <= 0 ? 1000000000 : 999999999);
        }
        return super.range(field);
    }

    @Override
    public int get(TemporalField field) {
        // Narrows the long value to int only after checking it against the field's range.
        return range(field).checkValidIntValue(getLong(field), field);
    }

    @Override
    public long getLong(TemporalField field) {
        if (field instanceof ChronoField) {
            switch ((ChronoField) field) {
                case MONTH_OF_YEAR:
                    return month;
                case PROLEPTIC_MONTH:
                    return toEpochMonth();
                case YEAR_OF_ERA:
                    // Year 0 becomes year-of-era 1 and year -1 becomes 2.
                    return (year < 1 ? 1 - year : year);
                case YEAR:
                    return year;
                case ERA:
                    return (year < 1 ? 0 : 1);
            }
            throw new UnsupportedTemporalException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzs") + field);
        }
        return field.getFrom(this);
    }

    public final long toEpochMonth() {
        // For example, year 2 month 3 gives 24 + 2 = 26, and year -1 month 1 gives -12.
        return ((year * 12L) + (month - 1));
    }

    public int getYear() {
        return year;
    }

    @Override
    public YearMonth with(TemporalAdjuster adjuster) {
        return (YearMonth) adjuster.adjustInto(this);
    }

    @Override
    public YearMonth with(TemporalField field, long newValue) {
        if (field instanceof ChronoField) {
            ChronoField f = (ChronoField) field;
            // newValue is checked against the field's own range before any case runs.
            f.checkValidValue(newValue);
            switch (f) {
                case MONTH_OF_YEAR:
                    return withMonth((int) newValue);
                case PROLEPTIC_MONTH:
                    // Setting the proleptic month is done by adding the difference from the
                    // current count.
                    return plusMonths(newValue - getLong(ChronoField.PROLEPTIC_MONTH));
                case YEAR_OF_ERA:
                    // Keeps the current era: before year 1, a year-of-era v is stored as year 1 -
                    // v.
                    return withYear((int) (year < 1 ? 1 - newValue : newValue));
                case YEAR:
                    return withYear((int) newValue);
                case ERA:
                    // Switching era mirrors the year through 1 - year, so year 5 becomes -4 and -4
                    // becomes 5.
                    return (getLong(ChronoField.ERA) == newValue ? this : withYear(1 - year));
            }
            throw new UnsupportedTemporalException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzs") + field);
        }
        return field.adjustInto(this, newValue);
    }

    public YearMonth withYear(int year) {
        ChronoField.YEAR.checkValidValue(year);
        return withValues(year, month);
    }

    public YearMonth withMonth(int month) {
        ChronoField.MONTH_OF_YEAR.checkValidValue(month);
        return withValues(year, month);
    }

    @Override
    public YearMonth plus(long amountToAdd, DateUnit unit) {
        if (unit instanceof ChronoUnit) {
            switch ((ChronoUnit) unit) {
                case MONTHS:
                    return plusMonths(amountToAdd);
                case YEARS:
                    return plusYears(amountToAdd);
                case DECADES:
                    // Larger units are first turned into years through CheckedMath.scaleExact and
                    // then added as years.
                    return plusYears(CheckedMath.scaleExact(amountToAdd, 10));
                case CENTURIES:
                    return plusYears(CheckedMath.scaleExact(amountToAdd, 100));
                case MILLENNIA:
                    return plusYears(CheckedMath.scaleExact(amountToAdd, 1000));
                case ERAS:
                    // Adds the amount to the current era value, and with then checks that the
                    // result is a valid era.
                    return with(ChronoField.ERA, CheckedMath.addExactLong(getLong(ChronoField.ERA), amountToAdd));
            }
            throw new UnsupportedTemporalException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fwy") + unit);
        }
        return unit.addTo(this, amountToAdd);
    }

    @Override
    public YearMonth minus(long amountToSubtract, DateUnit unit) {
        // Long.MIN_VALUE cannot be negated, so it is applied as Long.MAX_VALUE followed by one
        // more unit.
        return (amountToSubtract == Long.MIN_VALUE ? plus(Long.MAX_VALUE, unit).plus(1, unit) : plus(-amountToSubtract, unit));
    }

    public YearMonth plusYears(long yearsToAdd) {
        if (yearsToAdd == 0) {
            return this;
        }
        // The sum is computed as a long, so checkValidIntValue rejects a result out of range
        // instead of letting it wrap.
        return withValues(ChronoField.YEAR.checkValidIntValue(year + yearsToAdd), month);
    }

    public YearMonth plusMonths(long monthsToAdd) {
        if (monthsToAdd == 0) {
            return this;
        }
        long monthCount = (year * 12L) + (month - 1);
        long calcMonths = monthCount + monthsToAdd;
        // Splits the month count back into a year and a 1-based month; under floor semantics a
        // count of -1 gives year -1 and remainder 11, which is month 12.
        int newYear = ChronoField.YEAR.checkValidIntValue(CheckedMath.floorDivLong(calcMonths, 12L));
        int newMonth = CheckedMath.floorModToInt(calcMonths, 12) + 1;
        return withValues(newYear, newMonth);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <R> R query(TemporalQuery<R> query) {
        // A year-month has no zone, offset, date or time, so those queries answer null, while the
        // chronology and precision queries report ISO and months.
        if (query == TemporalQueries.chronology()) {
            return (R) IsoChronology.INSTANCE;
        } else if (query == TemporalQueries.precision()) {
            return (R) ChronoUnit.MONTHS;
        } else if (query == TemporalQueries.zoneId() || query == TemporalQueries.zone() ||
                query == TemporalQueries.localDate() || query == TemporalQueries.localTime() ||
                query == TemporalQueries.offset()) {
            return null;
        }
        return super.query(query);
    }

    @Override
    public Temporal adjustInto(Temporal temporal) {
        // Only ISO targets are accepted; the target keeps its other fields and has only its
        // proleptic month replaced.
        if (Chronology.from(temporal).equals(IsoChronology.INSTANCE) == false) {
            throw new DateRangeException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("y~v"));
        }
        return temporal.with(ChronoField.PROLEPTIC_MONTH, toEpochMonth());
    }

    @Override
    public long until(Temporal endTemporal, DateUnit unit) {
        YearMonth end = YearMonth.from(endTemporal);
        if (unit instanceof ChronoUnit) {
            // The end is converted first, and each unit is derived from the month difference by
            // Java's truncating division, so 23 months is 1 year and -23 months is -1 year.
            long monthsUntil = end.toEpochMonth() - toEpochMonth();
            switch ((ChronoUnit) unit) {
                case MONTHS:
                    return monthsUntil;
                case YEARS:
                    return monthsUntil / 12;
                case DECADES:
                    return monthsUntil / 120;
                case CENTURIES:
                    return monthsUntil / 1200;
                case MILLENNIA:
                    return monthsUntil / 12000;
                case ERAS:
                    return end.getLong(ChronoField.ERA) - getLong(ChronoField.ERA);
            }
            throw new UnsupportedTemporalException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fwy") + unit);
        }
        return unit.between(this, end);
    }

    @Override
    public int compareTo(YearMonth other) {
        // Orders by year first and uses the month only to break ties.
        int cmp = (year - other.year);
        if (cmp == 0) {
            cmp = (month - other.month);
        }
        return cmp;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof YearMonth) {
            YearMonth other = (YearMonth) obj;
            return year == other.year && month == other.month;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The month is shifted into the high bits so that it mixes with the year.
        return year ^ (month << 27);
    }

    @Override
    public String toString() {
        int absYear = Math.abs(year);
        StringBuilder buf = new StringBuilder(9);
        // Years under 1000 are zero-padded to four digits through a 10000 offset: year 5 becomes
        // 10005 minus its leading 1, giving 0005, and year -5 becomes -10005 minus the 1 after the
        // sign, giving -0005.
        if (absYear < 1000) {
            if (year < 0) {
                buf.append(year - 10000).deleteCharAt(1);
            } else {
                buf.append(year + 10000).deleteCharAt(0);
            }
        } else {
            buf.append(year);
        }
        // One of two literal separators is chosen by whether the month has a single digit.
        return buf.append(month < 10 ? mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("y~t") : mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("y~u")).append(month).toString();
    }

    private Object writeReplace() {
        // Serialization writes a TypedObjectExternalizable tagged with a type byte in place of
        // this object.
        return new TypedObjectExternalizable((byte) 68, this);
    }

    private Object readResolve() throws ObjectStreamException {
        // Rejects any stream that holds a YearMonth directly, so only the replacement form can be
        // read back.
        throw new InvalidObjectException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("y~q"));
    }

    public void writeTo(DataOutput out) throws IOException {
        out.writeInt(year);
        // The month is written as a single byte, which holds 1 to 12.
        out.writeByte(month);
    }

    public static YearMonth readFrom(DataInput in) throws IOException {
        final int year = in.readInt();
        final int month = in.readByte();
        // Going through of rechecks both ranges on the values read back.
        return YearMonth.of(year, month);
    }

}
