package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.trueSettingS0: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class TrueSettingS0Provider implements ValueProvider {
    public static final TrueSettingS0Provider INSTANCE = new TrueSettingS0Provider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}rsyr"), true);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
