package unnamed;

/**
 * Fixed option sets.
 */
public final class OptionsFactory {
    public static final Options2 EMPTY = new OptionsBuilder();

    private OptionsFactory() {
    }

    public static Options2 empty() {
        return EMPTY;
    }

    /** A copy of the builder's options, unchanged by later inserts into the builder. */
    public static Options2 from(Options2 options) {
        return OptionsBuilder.from(options);
    }
}
