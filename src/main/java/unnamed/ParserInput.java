package unnamed;

/** Read access to a date-time's fields and to its answers to queries. */
public interface ParserInput {
    boolean isSupported(TemporalField field);

    ValueRange range(TemporalField field);

    int get(TemporalField field);

    long getLong(TemporalField field);

    <R> R query(TemporalQuery<R> query);
}
