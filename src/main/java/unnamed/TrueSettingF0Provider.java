package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.trueSettingF0: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class TrueSettingF0Provider implements ValueProvider {
    public static final TrueSettingF0Provider INSTANCE = new TrueSettingF0Provider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}rsy{"), true);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
