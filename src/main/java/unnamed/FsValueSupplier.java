package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.falseSettingA0: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class FsValueSupplier implements ValueProvider {
    public static final FsValueSupplier INSTANCE = new FsValueSupplier();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}rsx|"), false);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
