package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.thirtyMinuteSetting: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class ThirtyMinuteSettingProvider implements ValueProvider {
    public static final ThirtyMinuteSettingProvider INSTANCE = new ThirtyMinuteSettingProvider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createLong(StringDecrypter.decrypt("}rs\u007fz"), 1800000L);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
