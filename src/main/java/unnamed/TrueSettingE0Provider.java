package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.trueSettingE0: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class TrueSettingE0Provider implements ValueProvider {
    public static final TrueSettingE0Provider INSTANCE = new TrueSettingE0Provider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}sv~y"), true);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
