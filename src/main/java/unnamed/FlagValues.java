package unnamed;

/** Reads the duration flag of ConfigFlags, built once. */
public final class FlagValues {
    public static final Provider<Clock> INSTANCE = Providers.memoize(ConfigFlags::new);

    private FlagValues() {
    }

    public static long read() {
        return INSTANCE.get().nowNanos();
    }
}
