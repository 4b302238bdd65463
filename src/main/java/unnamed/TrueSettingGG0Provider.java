package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.trueSettingGG0: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class TrueSettingGG0Provider implements ValueProvider {
    public static final TrueSettingGG0Provider INSTANCE = new TrueSettingGG0Provider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}spyy"), true);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
