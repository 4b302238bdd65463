/*
 * Shared singleton queries that pull a zone, chronology, precision, offset, date or time out of a
 * ParserInput, each exposed as a field and through a same-named accessor. The zone id, chronology
 * and precision queries pass themselves to the input's query method, so the input picks the answer
 * by which query it is given. The offset, date and time queries build their value from one numeric
 * field when the input supports it and return null otherwise. The zone query combines the zone id
 * and offset queries.
 */
package unnamed;

public final class TemporalQueries {
    public static final TemporalQuery<ZoneId> zoneId = new TemporalQuery<ZoneId>() {
        @Override
        public ZoneId queryFrom(ParserInput parserInput) {
            return parserInput.query(this);
        }
    };
    public static final TemporalQuery<Chronology> chronology = new TemporalQuery<Chronology>() {
        @Override
        public Chronology queryFrom(ParserInput parserInput) {
            return parserInput.query(this);
        }
    };
    public static final TemporalQuery<DateUnit> precision = new TemporalQuery<DateUnit>() {
        @Override
        public DateUnit queryFrom(ParserInput parserInput) {
            return parserInput.query(this);
        }
    };
    public static final TemporalQuery<ZoneId> zone = new TemporalQuery<ZoneId>() {
        @Override
        public ZoneId queryFrom(ParserInput parserInput) {
            ZoneId zone = parserInput.query(TemporalQueries.zoneId);
            // Falls back to the offset only when no zone id is found; the offset field is read at
            // query time, after static setup has assigned it, so its later declaration causes no
            // null here.
            return (zone != null) ? zone : parserInput.query(TemporalQueries.offset);
        }
    };
    public static final TemporalQuery<ZoneOffset> offset = new TemporalQuery<ZoneOffset>() {
        @Override
        public ZoneOffset queryFrom(ParserInput parserInput) {
            ChronoField field = ChronoField.OFFSET_SECONDS;
            if (parserInput.isSupported(field)) {
                return ZoneOffset.ofTotalSeconds(parserInput.get(field));
            }
            return null;
        }
    };
    public static final TemporalQuery<LocalDate> localDate = new TemporalQuery<LocalDate>() {
        @Override
        public LocalDate queryFrom(ParserInput parserInput) {
            final ChronoField field = ChronoField.EPOCH_DAY;
            if (parserInput.isSupported(field)) {
                return LocalDate.ofEpochDay(parserInput.getLong(field));
            }
            return null;
        }
    };
    public static final TemporalQuery<LocalTime> localTime = new TemporalQuery<LocalTime>() {
        @Override
        public LocalTime queryFrom(ParserInput parserInput) {
            final ChronoField field = ChronoField.NANO_OF_DAY;
            if (parserInput.isSupported(field)) {
                // Uses getLong because the nanoseconds in a day, 86400 * 10^9, exceed the int
                // range.
                return LocalTime.ofNanoOfDay(parserInput.getLong(field));
            }
            return null;
        }
    };

    /**
     * Accessors return the shared instances, so each call yields the same object.
     */
    public static final TemporalQuery<Chronology> chronology() {
        return TemporalQueries.chronology;
    }

    public static final TemporalQuery<DateUnit> precision() {
        return TemporalQueries.precision;
    }

    public static final TemporalQuery<ZoneId> zoneId() {
        return TemporalQueries.zoneId;
    }

    public static final TemporalQuery<ZoneId> zone() {
        return TemporalQueries.zone;
    }

    public static final TemporalQuery<ZoneOffset> offset() {
        return TemporalQueries.offset;
    }

    public static final TemporalQuery<LocalDate> localDate() {
        return TemporalQueries.localDate;
    }

    public static final TemporalQuery<LocalTime> localTime() {
        return TemporalQueries.localTime;
    }
}
