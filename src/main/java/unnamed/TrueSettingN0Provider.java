package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.trueSettingN0: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class TrueSettingN0Provider implements ValueProvider {
    public static final TrueSettingN0Provider INSTANCE = new TrueSettingN0Provider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}rsy\u007f"), true);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
