package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.trueSettingM0: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class TrueSettingM0Provider implements ValueProvider {
    public static final TrueSettingM0Provider INSTANCE = new TrueSettingM0Provider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}|tt|"), true);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
