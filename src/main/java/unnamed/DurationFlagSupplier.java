package unnamed;

public final class DurationFlagSupplier implements ValueProvider {

    /**
     * The class is stateless, so one shared instance serves all callers.
     */
    public static final DurationFlagSupplier INSTANCE = new DurationFlagSupplier();

    @Override
    public final Object getValue() {
        // The holder is read before the value, though the read result is unused.
        FlagSource source = FlagSources.DEFAULT;
        // The value is read fresh on every call.
        return FlagValues.read();
    }
}
