package unnamed;

import java.util.Locale;

/**
 * The Japanese imperial calendar: ISO months and days, years counted within eras. Its dates
 * are {@link JapaneseDate}s.
 */
public final class JapaneseChronology extends Chronology {
    public static final JapaneseChronology INSTANCE = new JapaneseChronology();
    /** The locale whose java.util.Calendar is the Japanese imperial one. */
    public static final Locale LOCALE = new Locale("ja", "JP", "JP");

    @Override
    public String getId() {
        return "Japanese";
    }

    public ChronoDate date(int prolepticYear, int month, int dayOfMonth) {
        return new JapaneseDate(IntTypeReader.of(prolepticYear, month, dayOfMonth));
    }

    @Override
    public ChronoDate date(ParserInput temporal) {
        if (temporal instanceof JapaneseDate) {
            return (JapaneseDate) temporal;
        }
        return new JapaneseDate(IntTypeReader.from(temporal));
    }

    /** The ISO year of a year of an era; a year past the era's end fails. */
    public int prolepticYear(Era era, int yearOfEra) {
        int startYear = era.startDate().getYear();
        Era next = era.next();
        long lastYearOfEra = next == null ? ChronoField.YEAR.range().getMaximum() - startYear + 1
                : next.startDate().getYear() - startYear + 1;
        ValueRange.of(1, lastYearOfEra).checkValidValue(yearOfEra, ChronoField.YEAR_OF_ERA);
        return startYear + yearOfEra - 1;
    }

    @Override
    public ValueRange range(ChronoField field) {
        Era[] eras = Era.values();
        switch (field) {
            case ERA:
                return ValueRange.of(eras[0].getValue(), eras[eras.length - 1].getValue());
            case YEAR:
                return ValueRange.of(JapaneseDate.MEIJI_DECREASED.getYear(), field.range().getMaximum());
            case YEAR_OF_ERA:
                return ValueRange.of(1, field.range().getMaximum() - eras[eras.length - 1].startDate().getYear() + 1);
            default:
                return field.range();
        }
    }
}
