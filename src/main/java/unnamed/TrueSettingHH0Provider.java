package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.trueSettingHH0: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class TrueSettingHH0Provider implements ValueProvider {
    public static final TrueSettingHH0Provider INSTANCE = new TrueSettingHH0Provider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}spz{"), true);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
