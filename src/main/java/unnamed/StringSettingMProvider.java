package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.stringSettingM: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class StringSettingMProvider implements ValueProvider {
    public static final StringSettingMProvider INSTANCE = new StringSettingMProvider();
    public static final BaseConverter FLAG = MeasurementFlags.createString(StringDecrypter.decrypt("}~ux|"), StringDecrypter.decrypt("}~uxs"));

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
