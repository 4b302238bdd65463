package unnamed;

/**
 * Fixed option sets.
 */
public final class OptionsFactory {
    public static final OptionSet EMPTY = new OptionsBuilder();

    private OptionsFactory() {
    }

    public static OptionSet empty() {
        return EMPTY;
    }

    /** A copy of the builder's options, unchanged by later inserts into the builder. */
    public static OptionSet from(OptionSet options) {
        return OptionsBuilder.from(options);
    }
}
