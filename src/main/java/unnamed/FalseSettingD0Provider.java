package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.falseSettingD0: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class FalseSettingD0Provider implements ValueProvider {
    public static final FalseSettingD0Provider INSTANCE = new FalseSettingD0Provider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}rsxr"), false);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
