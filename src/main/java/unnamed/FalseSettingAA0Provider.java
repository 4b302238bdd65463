package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.falseSettingAA0: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class FalseSettingAA0Provider implements ValueProvider {
    public static final FalseSettingAA0Provider INSTANCE = new FalseSettingAA0Provider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}rsz{"), false);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
