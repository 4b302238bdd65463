package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.falseSettingC0: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class FalseSettingC0Provider implements ValueProvider {
    public static final FalseSettingC0Provider INSTANCE = new FalseSettingC0Provider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}~{\u007fz"), false);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
