package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.trueSettingL0: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class TrueSettingL0Provider implements ValueProvider {
    public static final TrueSettingL0Provider INSTANCE = new TrueSettingL0Provider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}rsyx"), true);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
