package unnamed;

/** Builds the flag set behind FlagsHolder. */
public final class FlagsFactory implements Factory<FlagSet> {
    @Override
    public FlagSet get() {
        return new DefaultFlagSet();
    }
}
