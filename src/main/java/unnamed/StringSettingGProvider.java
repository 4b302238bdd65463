package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.stringSettingG: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class StringSettingGProvider implements ValueProvider {
    public static final StringSettingGProvider INSTANCE = new StringSettingGProvider();
    public static final BaseConverter FLAG = MeasurementFlags.createString(StringDecrypter.decrypt("}rs||"), StringDecrypter.decrypt("}rs|s"));

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
