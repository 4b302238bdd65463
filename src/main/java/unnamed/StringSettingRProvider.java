package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.stringSettingR: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class StringSettingRProvider implements ValueProvider {
    public static final StringSettingRProvider INSTANCE = new StringSettingRProvider();
    public static final BaseConverter FLAG = MeasurementFlags.createString(StringDecrypter.decrypt("}rs}r"), StringDecrypter.decrypt("}rs~{"));

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
