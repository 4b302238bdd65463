package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.dayHourSetting: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class DayHourSettingProvider implements ValueProvider {
    public static final DayHourSettingProvider INSTANCE = new DayHourSettingProvider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createLong(StringDecrypter.decrypt("}rs|~"), 86400000L);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
