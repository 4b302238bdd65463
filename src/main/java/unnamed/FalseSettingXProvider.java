package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.falseSettingX: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class FalseSettingXProvider implements ValueProvider {
    public static final FalseSettingXProvider INSTANCE = new FalseSettingXProvider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}}q{y"), false);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
