/*
 * Supplies ProcessInfo.gValue() through the ValueProvider interface, using the single shared
 * INSTANCE.
 */
package unnamed;

public final class GSupplier implements ValueProvider {
    public static final GSupplier INSTANCE;
    
    @Override
    public final Object getValue() {
        ConfigHolder config = CacheSettings.tenSecondSetting;
        return ProcessInfo.gValue();
    }
    static {
        INSTANCE = new GSupplier();
    }
}
