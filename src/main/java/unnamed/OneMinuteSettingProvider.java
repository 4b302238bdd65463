package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.oneMinuteSetting: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class OneMinuteSettingProvider implements ValueProvider {
    public static final OneMinuteSettingProvider INSTANCE = new OneMinuteSettingProvider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createLong(StringDecrypter.decrypt("}rs~|"), 60000L);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
