package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.trueSettingZ0: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class TrueSettingZ0Provider implements ValueProvider {
    public static final TrueSettingZ0Provider INSTANCE = new TrueSettingZ0Provider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}spys"), true);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
