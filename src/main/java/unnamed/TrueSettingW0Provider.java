package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.trueSettingW0: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class TrueSettingW0Provider implements ValueProvider {
    public static final TrueSettingW0Provider INSTANCE = new TrueSettingW0Provider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}spzx"), true);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
