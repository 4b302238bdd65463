package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.trueSettingV0: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class TrueSettingV0Provider implements ValueProvider {
    public static final TrueSettingV0Provider INSTANCE = new TrueSettingV0Provider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}spzy"), true);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
