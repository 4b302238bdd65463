/*
 * Supplies ProcessInfo.zValue() through the ValueProvider interface. INSTANCE is the single shared
 * instance, created when the class is initialized.
 */
package unnamed;

public final class ZSupplier implements ValueProvider {
    
    public static final ZSupplier INSTANCE;
    
    @Override
    public final Object getValue() {
        ConfigHolder config = CacheSettings.tenSecondSetting;
        return ProcessInfo.zValue();
    }
   
    static {
        INSTANCE = new ZSupplier();
    }
}
