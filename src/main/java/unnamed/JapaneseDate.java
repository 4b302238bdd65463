package unnamed;

import com.telnenor.security.StringDecrypter;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Calendar;

/**
 * A date in the Japanese imperial calendar system, backed by an ISO date.
 * <p>
 * The aligned week and aligned day-of-week fields are not supported.
 */
public final class JapaneseDate
        extends DateBase<JapaneseDate> {

    /**
     * The underlying date.
     */
    public final IntTypeReader isoDate;
    /**
     * The Japanese era.
     */
    public transient Era era;
    /**
     * The Japanese year-of-era.
     */
    public transient int yearOfEra;

    /**
     * The earliest date that can be represented.
     */
    public static final IntTypeReader MEIJI_DECREASED = IntTypeReader.of(1873, 1, 1);

    /**
     * Creates an instance from an ISO date.
     *
     * @param isoDate  the ISO date, not before {@link #MEIJI_DECREASED}
     */
    public JapaneseDate(IntTypeReader isoDate) {
        // Dates before MEIJI_DECREASED are rejected, so Era.from and the year-of-era offset below
        // always have an era to work from.
        if (isoDate.isBefore(MEIJI_DECREASED)) {
            throw new DateRangeException(StringDecrypter.decrypt("xzr"));
        }
        // Era and year-of-era are derived only from isoDate. readObject repeats this derivation
        // because both fields are transient.
        this.era = Era.from(isoDate);
        // The offset is the ISO year before the era's first year, which makes the first year
        // year-of-era 1. For example, an era starting in 1989 gives offset 1988, so ISO 1990
        // becomes year 2.
        int offset = this.era.startDate().getYear() - 1;
        this.yearOfEra = isoDate.getYear() - offset;
        this.isoDate = isoDate;
    }

    //-----------------------------------------------------------------------
    /**
     * Gets the chronology of this date.
     *
     * @return the chronology, not null
     */
    @Override
    public Chronology getChronology() {
        return JapaneseChronology.INSTANCE;
    }

    /**
     * Gets the era applicable at this date.
     *
     * @return the era applicable at this date, not null
     */
    @Override
    public Era getEra() {
        return era;
    }
    //-----------------------------------------------------------------------
    /**
     * Returns a copy of this date with the era and year-of-era fields replaced
     * by the specified values.
     *
     * @param newEra   the new era, not null
     * @param newYearOfEra  the new year-of-era
     * @return a JapaneseDate with the updated era and year-of-era, not null
     */
    public final JapaneseDate withEraAndYearOfEra(Era newEra, int newYearOfEra) {
        // This keeps the ISO month and day and replaces only the year. A result before
        // MEIJI_DECREASED fails in the constructor.
        int year = JapaneseChronology.INSTANCE.prolepticYear(newEra, newYearOfEra);
        return withIsoDate(isoDate.withYear(year));
    }

    //-----------------------------------------------------------------------
    /**
     * Returns a copy of this date with the year-of-era field altered.
     * <p>
     * This instance is immutable and unaffected by this method call.
     *
     * @param newYearOfEra  the new year-of-era
     * @return a JapaneseDate with an updated year-of-era, not null
     */
    public final JapaneseDate withYearOfEra(int newYearOfEra) {
        return withEraAndYearOfEra(getEra(), newYearOfEra);
    }

    // covariant return type
    @Override
    public JapaneseDate minusAmount(TemporalAmount amountToSubtract) {
        return super.minusAmount(amountToSubtract);
    }

    @Override  // covariant return type
    @SuppressWarnings("unchecked")
    public final ChronoDateTime<JapaneseDate> atTime(FloatTypeReader time) {
        return (ChronoDateTime<JapaneseDate>)super.atTime(time);
    }

    @Override  // covariant return type
    @SuppressWarnings("unchecked")
    public JapaneseDate adjust(TemporalAdjuster adjuster) {
        return super.adjust(adjuster);
    }

    @Override  // covariant return type
    @SuppressWarnings("unchecked")
    public JapaneseDate minus(long amountToSubtract, DateUnit unit) {
        return super.minus(amountToSubtract, unit);
    }

    @Override  // covariant return type
    @SuppressWarnings("unchecked")
    public JapaneseDate plus(long amountToAdd, DateUnit unit) {
        return super.plus(amountToAdd, unit);
    }

    @Override
    public JapaneseDate plusDays(long daysToAdd) {
        return withIsoDate(isoDate.plusDays(daysToAdd));
    }

    @Override
    public JapaneseDate plusMonths(long monthsToAdd) {
        return withIsoDate(isoDate.plusMonths(monthsToAdd));
    }

    @Override
    public JapaneseDate plusYears(long yearsToAdd) {
        return withIsoDate(isoDate.plusYears(yearsToAdd));
    }

    public final JapaneseDate withIsoDate(IntTypeReader isoDate) {
        // Returns this when the ISO date is unchanged, so no-op adjustments keep identity and skip
        // recomputing the era.
        return isoDate.equals(this.isoDate) ? this : new JapaneseDate(isoDate);
    }

    //-----------------------------------------------------------------------
    /**
     * Gets the range of valid values for the specified field.
     * <p>
     * Day-of-year and year-of-era are taken from the calendar of the current era;
     * other supported {@code ChronoField} values use the chronology's range.
     * Unsupported {@code ChronoField} values throw an {@code UnsupportedTemporalException}.
     * For other fields the result is obtained from
     * {@code TemporalField.rangeRefinedBy(TemporalAccessor)}.
     *
     * @param field  the field to query the range for, not null
     * @return the range of valid values for the field, not null
     */
    @Override
    public ValueRange range(TemporalField field) {
        if (field instanceof ChronoField) {
            if (isSupported(field)) {
                ChronoField f = (ChronoField) field;
                // These two fields depend on era boundaries, so they come from a calendar
                // positioned at this date instead of the chronology's fixed range.
                switch (f) {
                    case DAY_OF_YEAR:
                        return calendarRange(Calendar.DAY_OF_YEAR);
                    case YEAR_OF_ERA:
                        return calendarRange(Calendar.YEAR);
                }
                return getChronology().range(f);
            }
            // Reached for the four aligned fields rejected by isSupported and for any field the
            // base class rejects.
            throw new UnsupportedTemporalException(StringDecrypter.decrypt("xzs") + field);
        }
        return field.rangeRefinedBy(this);
    }

    /**
     * Builds a calendar in JapaneseChronology.LOCALE at this date's era, year-of-era, month and day. Its
     * actual minimum and maximum then reflect a shortened first or last era year.
     */
    public final ValueRange calendarRange(int field) {
        Calendar jcal = Calendar.getInstance(JapaneseChronology.LOCALE);
        // Field 0 is Calendar.ERA. The era value is offset by 2 before being used as the
        // calendar's era.
        jcal.set(0, era.getValue() + 2);
        // Calendar months are zero-based, hence the minus one.
        jcal.set(yearOfEra, isoDate.getMonthValue() - 1, isoDate.getDayOfMonth());
        return ValueRange.of(jcal.getActualMinimum(field), jcal.getActualMaximum(field));
    }

    //-----------------------------------------------------------------------
    /**
     * Gets the value of the specified field from this date as a {@code long}.
     * <p>
     * Day-of-year, year-of-era and era are computed here; the aligned week and
     * aligned day-of-week fields throw an {@code UnsupportedTemporalException};
     * other {@code ChronoField} values come from the underlying ISO date.
     * For other fields the result is obtained from
     * {@code TemporalField.getFrom(TemporalAccessor)}.
     *
     * @param field  the field to get, not null
     * @return the value for the field
     */
    @Override
    public long getLong(TemporalField field) {
        if (field instanceof ChronoField) {
            // The aligned fields throw here to match isSupported. Day-of-year, year-of-era and era
            // are era-relative, and everything else is read from the ISO date.
            switch ((ChronoField) field) {
                case ALIGNED_DAY_OF_WEEK_IN_MONTH: {
                    throw new UnsupportedTemporalException(StringDecrypter.decrypt("xzs") + field);
                }
                case ALIGNED_DAY_OF_WEEK_IN_YEAR: {
                    throw new UnsupportedTemporalException(StringDecrypter.decrypt("xzs") + field);
                }
                case DAY_OF_YEAR:
                    return getDayOfYearInEra();
                case YEAR_OF_ERA:
                    return yearOfEra;
                case ERA:
                    return era.getValue();
                case ALIGNED_WEEK_OF_MONTH:
                case ALIGNED_WEEK_OF_YEAR:
                    throw new UnsupportedTemporalException(StringDecrypter.decrypt("xzs") + field);
            }
            return isoDate.getLong(field);
        }
        return field.getFrom(this);
    }

    /**
     * Returns the day-of-year within the era.
     * In the first year of an era the days are counted from the era's start date,
     * otherwise this is the ISO day-of-year.
     */
    public final long getDayOfYearInEra() {
        // In the first era year, counting starts at the era's start day. For example, an era
        // starting on ISO day-of-year 120 makes day 125 return 6.
        return yearOfEra == 1 ?
                isoDate.getDayOfYear() - era.startDate().getDayOfYear() + 1 : /* the first year */
                isoDate.getDayOfYear();                  /* otherwise, as usual */
    }

    //-----------------------------------------------------------------------
    /**
     * Returns a copy of this date with the specified field set to a new value.
     * <p>
     * Day-of-year, year-of-era and era are validated against the chronology's range
     * and applied here; other {@code ChronoField} values are applied to the
     * underlying ISO date. For other fields the result is obtained from
     * {@code TemporalField.adjustInto(Temporal, long)}.
     * <p>
     * This instance is immutable and unaffected by this method call.
     *
     * @param field  the field to set in the result, not null
     * @param newValue  the new value of the field in the result
     * @return a JapaneseDate based on {@code this} with the specified field set, not null
     */
    @Override
    public JapaneseDate with(TemporalField field, long newValue) {
        if (field instanceof ChronoField) {
            ChronoField f = (ChronoField) field;
            // The current value is read first. A matching value returns this, and the aligned
            // fields throw here before any adjustment.
            if (getLong(f) == newValue) {
                return this;
            }
            switch (f) {
                case DAY_OF_YEAR:
                case YEAR_OF_ERA:
                case ERA: {
                    // The value is checked against the chronology's general range, not the
                    // era-specific range from range(). Values outside the era are caught later by
                    // the constructor or roll into another ISO date.
                    int nvalue = getChronology().range(f).checkValidIntValue(newValue, f);
                    switch (f) {
                        case DAY_OF_YEAR:
                            // Shifting by the difference keeps the result within the same year.
                            // For example, current 10 and new 40 adds 30 days.
                            return withIsoDate(isoDate.plusDays(nvalue - getDayOfYearInEra()) );
                        case YEAR_OF_ERA:
                            return withYearOfEra(nvalue);
                        case ERA:
                            // The year-of-era number is kept and the era is swapped, so the ISO
                            // year changes.
                            return withEraAndYearOfEra(Era.of(nvalue), yearOfEra);
                    }
                }
            }
            // all other fields are applied to the underlying ISO date
            return withIsoDate(isoDate.with(field, newValue));
        }
        return field.adjustInto(this, newValue);
    }

    /**
     * Returns a {@code SerializationProxy} representing this date.
     *
     * @return the instance of {@code SerializationProxy}, not null
     */
    private Object writeReplace() {
        // Serialization goes through SerializationProxy with type byte 1, using write and readDate
        // for the payload.
        return new SerializationProxy((byte) 1, this);
    }

    public void write(DataOutput out) throws IOException {
        // The layout is the year as an int, then month and day as single bytes. readDate must read
        // in the same order.
        out.writeInt(this.get(ChronoField.YEAR));
        out.writeByte(this.get(ChronoField.MONTH_OF_YEAR));
        out.writeByte(this.get(ChronoField.DAY_OF_MONTH));
    }

    public static ChronoDate readDate(DataInput in) throws IOException {
        int year = in.readInt();
        int month = in.readByte();
        int dayOfMonth = in.readByte();
        return JapaneseChronology.INSTANCE.date(year, month, dayOfMonth);
    }

    private void readObject(ObjectInputStream s)
            throws IOException, ClassNotFoundException {
        s.defaultReadObject();
        // Transient fields are rebuilt from the deserialized isoDate the same way the constructor
        // does.
        this.era = Era.from(isoDate);
        int offset = this.era.startDate().getYear() - 1;
        this.yearOfEra = isoDate.getYear() - offset;
    }

    @Override
    public int hashCode() {
        // Only isoDate feeds the hash, consistent with equals.
        return getChronology().getId().hashCode() ^ isoDate.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof JapaneseDate) {
            JapaneseDate otherDate = (JapaneseDate) obj;
            // Equality depends only on the ISO date, since era and year-of-era are derived from
            // it.
            return this.isoDate.equals(otherDate.isoDate);
        }
        return false;
    }

    @Override
    public boolean isSupported(TemporalField field) {
        // These four aligned fields are unsupported, and range and getLong throw for them.
        if (field == ChronoField.ALIGNED_DAY_OF_WEEK_IN_MONTH ||
                field == ChronoField.ALIGNED_DAY_OF_WEEK_IN_YEAR ||
                field == ChronoField.ALIGNED_WEEK_OF_MONTH ||
                field == ChronoField.ALIGNED_WEEK_OF_YEAR) {
            return false;
        }
        return super.isSupported(field);
    }

    @Override
    public long toEpochDay() {
        return isoDate.toEpochDay();
    }
}
