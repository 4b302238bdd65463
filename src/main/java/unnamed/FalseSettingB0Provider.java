package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.falseSettingB0: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class FalseSettingB0Provider implements ValueProvider {
    public static final FalseSettingB0Provider INSTANCE = new FalseSettingB0Provider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}rsxs"), false);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
