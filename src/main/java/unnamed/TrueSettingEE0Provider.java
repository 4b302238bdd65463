package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.trueSettingEE0: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class TrueSettingEE0Provider implements ValueProvider {
    public static final TrueSettingEE0Provider INSTANCE = new TrueSettingEE0Provider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}spy}"), true);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
