package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.falseSettingII0: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class FalseSettingII0Provider implements ValueProvider {
    public static final FalseSettingII0Provider INSTANCE = new FalseSettingII0Provider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}spzz"), false);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
