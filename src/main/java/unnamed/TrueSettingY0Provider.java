package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.trueSettingY0: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class TrueSettingY0Provider implements ValueProvider {
    public static final TrueSettingY0Provider INSTANCE = new TrueSettingY0Provider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}spz\u007f"), true);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
