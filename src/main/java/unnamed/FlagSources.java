package unnamed;

/** The flag source read before ServiceSupplier's value. */
public final class FlagSources {
    public static final FlagSource DEFAULT = new EnabledFlag();

    private FlagSources() {
    }
}
