package unnamed;

import java.time.format.DateTimeFormatterBuilder;

/** Builds a formatter from fields and literals; java.time's builder does the parsing and printing. */
public final class FormatterBuilder {
    public final DateTimeFormatterBuilder iso = new DateTimeFormatterBuilder();

    public FormatterBuilder appendValue(ChronoField field, int width) {
        iso.appendValue(field.iso, width);
        return this;
    }

    public FormatterBuilder appendValue(ChronoField field, int minWidth, int maxWidth, SignStyle signStyle) {
        iso.appendValue(field.iso, minWidth, maxWidth, signStyle.iso());
        return this;
    }

    public FormatterBuilder appendLiteral(char literal) {
        iso.appendLiteral(literal);
        return this;
    }

    public DateTimeFormatter toFormatter() {
        return new DateTimeFormatter(iso.toFormatter());
    }
}
