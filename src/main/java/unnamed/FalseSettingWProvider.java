package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.falseSettingW: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class FalseSettingWProvider implements ValueProvider {
    public static final FalseSettingWProvider INSTANCE = new FalseSettingWProvider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}}q{x"), false);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
