package unnamed;

/** A query that builds a value from a date-time (its {@code parse} answers {@code queryFrom}). */
public interface ParserFactory<R> extends TemporalQuery<R> {
    R parse(ParserInput input);

    @Override
    default R queryFrom(ParserInput temporal) {
        return parse(temporal);
    }
}
