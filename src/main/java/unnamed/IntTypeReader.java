package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.time.DateTimeException;
import java.time.Month;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.UnsupportedTemporalTypeException;
import java.util.function.Supplier;

/** An ISO date (year, month, day); java.time does its calendar arithmetic. */
public final class IntTypeReader extends LocalDate {
    public static final IntTypeReader MIN = new IntTypeReader(java.time.LocalDate.MIN);
    public static final IntTypeReader MAX = new IntTypeReader(java.time.LocalDate.MAX);

    public final java.time.LocalDate iso;

    public IntTypeReader(java.time.LocalDate iso) {
        this.iso = iso;
    }

    /** A java.time failure as this package's exception. */
    public static DateRangeException failure(DateTimeException e) {
        return e instanceof UnsupportedTemporalTypeException
                ? new UnsupportedTemporalException(e.getMessage()) : new DateRangeException(e.getMessage());
    }

    /** Runs a java.time step; its failure as this package's exception. */
    static <T> T javaTime(Supplier<T> step) {
        try {
            return step.get();
        } catch (DateTimeException e) {
            throw failure(e);
        }
    }

    /** A supported field's value from the java.time value; another package's field reads itself. */
    static long getLong(ParserInput temporal, TemporalAccessor iso, TemporalField field) {
        if (!(field instanceof ChronoField)) {
            return field.getFrom(temporal);
        }
        if (!temporal.isSupported(field)) {
            throw new UnsupportedTemporalException("Unsupported field: " + field);
        }
        return iso.getLong(ChronoField.toIso(field));
    }

    public static IntTypeReader of(int year, int month, int dayOfMonth) {
        return new IntTypeReader(javaTime(() -> java.time.LocalDate.of(year, month, dayOfMonth)));
    }

    public static IntTypeReader ofEpochDay(long epochDay) {
        return new IntTypeReader(javaTime(() -> java.time.LocalDate.ofEpochDay(epochDay)));
    }

    /** The date of any date-time that has one. */
    public static IntTypeReader from(ParserInput temporal) {
        LocalDate date = temporal.query(TemporalQueries.localDate());
        if (date == null) {
            throw new DateRangeException("Unable to obtain LocalDate from " + temporal + ", type " + temporal.getClass().getName());
        }
        return (IntTypeReader) date;
    }

    /** Year as an int, then month and day as bytes. */
    public static IntTypeReader readFrom(DataInput in) throws IOException {
        int year = in.readInt();
        int month = in.readByte();
        int dayOfMonth = in.readByte();
        return of(year, month, dayOfMonth);
    }

    public static IntTypeReader read(DataInput in) throws IOException {
        return readFrom(in);
    }

    public void writeTo(DataOutput out) throws IOException {
        out.writeInt(getYear());
        out.writeByte(getMonthValue());
        out.writeByte(getDayOfMonth());
    }

    public void write(DataOutput out) throws IOException {
        writeTo(out);
    }

    @Override
    public Chronology getChronology() {
        return IsoChronology.INSTANCE;
    }

    @Override
    public ValueRange range(TemporalField field) {
        if (field instanceof ChronoField) {
            if (!isSupported(field)) {
                throw new UnsupportedTemporalException("Unsupported field: " + field);
            }
            return ValueRange.of(iso.range(ChronoField.toIso(field)));
        }
        return field.rangeRefinedBy(this);
    }

    @Override
    public long getLong(TemporalField field) {
        return getLong(this, iso, field);
    }

    @Override
    public IntTypeReader with(TemporalField field, long newValue) {
        if (field instanceof ChronoField) {
            return withIso(javaTime(() -> iso.with(ChronoField.toIso(field), newValue)));
        }
        return field.adjustInto(this, newValue);
    }

    @Override
    public IntTypeReader plus(long amountToAdd, DateUnit unit) {
        if (unit instanceof ChronoUnit) {
            return withIso(javaTime(() -> iso.plus(amountToAdd, ((ChronoUnit) unit).iso)));
        }
        return unit.addTo(this, amountToAdd);
    }

    @Override
    public long until(Temporal endExclusive, DateUnit unit) {
        IntTypeReader end = from(endExclusive);
        if (unit instanceof ChronoUnit) {
            return javaTime(() -> iso.until(end.iso, ((ChronoUnit) unit).iso));
        }
        return unit.between(this, end);
    }

    public final IntTypeReader withIso(java.time.LocalDate date) {
        return date.equals(iso) ? this : new IntTypeReader(date);
    }

    public int getYear() {
        return iso.getYear();
    }

    public int getMonthValue() {
        return iso.getMonthValue();
    }

    public Month getMonth() {
        return iso.getMonth();
    }

    public int getDayOfMonth() {
        return iso.getDayOfMonth();
    }

    public int getDayOfYear() {
        return iso.getDayOfYear();
    }

    public IntTypeReader withYear(int year) {
        return with(ChronoField.YEAR, year);
    }

    public IntTypeReader plusDays(long days) {
        return plus(days, ChronoUnit.DAYS);
    }

    public IntTypeReader plusMonths(long months) {
        return plus(months, ChronoUnit.MONTHS);
    }

    public IntTypeReader plusYears(long years) {
        return plus(years, ChronoUnit.YEARS);
    }

    public IntTypeReader minusDays(long days) {
        return plusDays(-days);
    }

    @Override
    public long toEpochDay() {
        return iso.toEpochDay();
    }

    public long daysUntil(IntTypeReader end) {
        return end.toEpochDay() - toEpochDay();
    }

    public int compareDate(ChronoDate other) {
        return other instanceof IntTypeReader ? iso.compareTo(((IntTypeReader) other).iso) : compareTo(other);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof IntTypeReader && iso.equals(((IntTypeReader) obj).iso);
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
