package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.falseSettingBB0: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class FalseSettingBB0Provider implements ValueProvider {
    public static final FalseSettingBB0Provider INSTANCE = new FalseSettingBB0Provider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}rszz"), false);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
