package unnamed;

import java.time.format.DateTimeParseException;

/** Parses date-time text; java.time's formatter reads the text into fields that a query then takes. */
public final class DateTimeFormatter {
    /** Such as 2011-12-03T10:15:30. */
    public static final DateTimeFormatter ISO_LOCAL_DATE_TIME =
            new DateTimeFormatter(java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME);

    public final java.time.format.DateTimeFormatter iso;

    public DateTimeFormatter(java.time.format.DateTimeFormatter iso) {
        this.iso = iso;
    }

    public <T> T parse(CharSequence text, TemporalQuery<T> query) {
        CheckedMath.requireNonNullNamed(text, "text");
        try {
            return query.queryFrom(ParsedValue.of(iso.parse(text)));
        } catch (DateTimeParseException e) {
            throw new DateRangeException(e.getMessage());
        }
    }
}
