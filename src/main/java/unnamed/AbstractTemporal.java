package unnamed;

/** The shared answers of a date-time accessor: ranges and int values from its fields, and queries. */
public abstract class AbstractTemporal implements ParserInput {
    @Override
    public ValueRange range(TemporalField field) {
        if (field instanceof ChronoField) {
            if (isSupported(field)) {
                return ((ChronoField) field).range();
            }
            throw new UnsupportedTemporalException("Unsupported field: " + field);
        }
        return field.rangeRefinedBy(this);
    }

    @Override
    public int get(TemporalField field) {
        return range(field).checkValidIntValue(getLong(field), field);
    }

    /** The zone, chronology and precision queries have no answer here; others ask the query. */
    @Override
    public <R> R query(TemporalQuery<R> query) {
        if (query == TemporalQueries.zoneId() || query == TemporalQueries.chronology()
                || query == TemporalQueries.precision()) {
            return null;
        }
        return query.queryFrom(this);
    }
}
