package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.trueSettingQ0: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class ErValueSupplier implements ValueProvider {
    public static final ErValueSupplier INSTANCE = new ErValueSupplier();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}rsy|"), true);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
