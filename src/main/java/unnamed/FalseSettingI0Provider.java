package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.falseSettingI0: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class FalseSettingI0Provider implements ValueProvider {
    public static final FalseSettingI0Provider INSTANCE = new FalseSettingI0Provider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}rsyy"), false);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
