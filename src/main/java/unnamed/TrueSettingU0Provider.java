package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.trueSettingU0: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class TrueSettingU0Provider implements ValueProvider {
    public static final TrueSettingU0Provider INSTANCE = new TrueSettingU0Provider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}spyx"), true);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
