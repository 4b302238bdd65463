package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.falseSettingL: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class FalseSettingLProvider implements ValueProvider {
    public static final FalseSettingLProvider INSTANCE = new FalseSettingLProvider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}~uxx"), false);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
