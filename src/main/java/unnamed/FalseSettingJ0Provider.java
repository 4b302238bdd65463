package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.falseSettingJ0: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class FalseSettingJ0Provider implements ValueProvider {
    public static final FalseSettingJ0Provider INSTANCE = new FalseSettingJ0Provider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}s{\u007fr"), false);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
