package unnamed;

import java.util.EnumMap;
import java.util.Map;

/** The field values read from a date-time or from parsed text. */
public final class ParsedValue extends AbstractTemporal {
    public final Map<ChronoField, Long> fields = new EnumMap<>(ChronoField.class);

    public static ParsedValue from(ParserInput input) {
        ParsedValue parsed = new ParsedValue();
        for (ChronoField field : ChronoField.values()) {
            if (input.isSupported(field)) {
                parsed.fields.put(field, input.getLong(field));
            }
        }
        return parsed;
    }

    /** The fields java.time resolved from text. */
    public static ParsedValue of(java.time.temporal.TemporalAccessor input) {
        ParsedValue parsed = new ParsedValue();
        for (ChronoField field : ChronoField.values()) {
            if (input.isSupported(field.iso)) {
                parsed.fields.put(field, input.getLong(field.iso));
            }
        }
        return parsed;
    }

    @Override
    public boolean isSupported(TemporalField field) {
        return fields.containsKey(field);
    }

    @Override
    public long getLong(TemporalField field) {
        Long value = fields.get(field);
        if (value == null) {
            throw new UnsupportedTemporalException("Unsupported field: " + field);
        }
        return value;
    }

    @Override
    public String toString() {
        return fields.toString();
    }
}
