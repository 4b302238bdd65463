package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.falseSettingG0: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class FalseSettingG0Provider implements ValueProvider {
    public static final FalseSettingG0Provider INSTANCE = new FalseSettingG0Provider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}sqtx"), false);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
