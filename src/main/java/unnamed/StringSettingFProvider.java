package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.stringSettingF: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class StringSettingFProvider implements ValueProvider {
    public static final StringSettingFProvider INSTANCE = new StringSettingFProvider();
    public static final BaseConverter FLAG = MeasurementFlags.createString(StringDecrypter.decrypt("}rs|}"), StringDecrypter.decrypt("ysq"));

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
