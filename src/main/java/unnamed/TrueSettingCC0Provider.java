package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.trueSettingCC0: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class TrueSettingCC0Provider implements ValueProvider {
    public static final TrueSettingCC0Provider INSTANCE = new TrueSettingCC0Provider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}spyz"), true);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
