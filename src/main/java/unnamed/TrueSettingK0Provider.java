package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.trueSettingK0: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class TrueSettingK0Provider implements ValueProvider {
    public static final TrueSettingK0Provider INSTANCE = new TrueSettingK0Provider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}swzs"), true);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
