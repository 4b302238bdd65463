package unnamed;

/** The ISO calendar: its dates are {@link IntTypeReader}s. */
public final class IsoChronology extends Chronology {
    public static final IsoChronology INSTANCE = new IsoChronology();

    @Override
    public String getId() {
        return "ISO";
    }

    @Override
    public ChronoDate date(ParserInput temporal) {
        return IntTypeReader.from(temporal);
    }

    @Override
    public ValueRange range(ChronoField field) {
        return field.range();
    }
}
