/*
 * Provides ApiGate's current flags as the value of a shared ValueProvider singleton.
 */
package unnamed;

public final class FlagsSupplier implements ValueProvider {
    public static final FlagsSupplier INSTANCE = new FlagsSupplier();

    @Override
    public final Object getValue() {
        ConfigHolder cacheSettings = CacheSettings.tenSecondSetting;
        return ApiGate.getFlags();
    }
}
