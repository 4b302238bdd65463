package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.trueSettingT0: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class TrueSettingT0Provider implements ValueProvider {
    public static final TrueSettingT0Provider INSTANCE = new TrueSettingT0Provider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}spyr"), true);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
