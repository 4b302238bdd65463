package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.trueSettingX0: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class TrueSettingX0Provider implements ValueProvider {
    public static final TrueSettingX0Provider INSTANCE = new TrueSettingX0Provider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}spy\u007f"), true);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
