/*
 * Exposes one shared FlagSet provider, built from FlagsFactory and wrapped by Providers.memoize,
 * through static helpers that initialize it or read its state.
 */
package unnamed;

public final class FlagsHolder implements Provider<FlagSet> {
    public final Provider<FlagSet> provider;

    public FlagsHolder() {
        Provider<FlagSet> memoize = Providers.fromFactory(new FlagsFactory());
        this.provider = Providers.memoize(memoize);
    }

    public static final FlagsHolder INSTANCE = new FlagsHolder();

    public static boolean initialize() {
        INSTANCE.get().init();
        // Returns true whenever init completes without throwing.
        return true;
    }

    public static boolean isEnabled() {
        return INSTANCE.get().isEnabled();
    }

    @Override
    public final FlagSet get() {
        return this.provider.get();
    }
}
