package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.trueSettingFF0: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class TrueSettingFF0Provider implements ValueProvider {
    public static final TrueSettingFF0Provider INSTANCE = new TrueSettingFF0Provider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}spy~"), true);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
