package unnamed;

/**
 * Shared stateless instance; every get() call goes to FlagValues.read().
 */
public final class ServiceSupplier implements ValueProvider {
    public static final ServiceSupplier INSTANCE = new ServiceSupplier();

    @Override
    public final Object getValue() {
        // loads FlagSources before the value is read
        FlagSource source = FlagSources.DEFAULT;
        return FlagValues.read();
    }
}
