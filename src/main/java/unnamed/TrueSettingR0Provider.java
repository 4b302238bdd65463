package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.trueSettingR0: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class TrueSettingR0Provider implements ValueProvider {
    public static final TrueSettingR0Provider INSTANCE = new TrueSettingR0Provider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}rsys"), true);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
