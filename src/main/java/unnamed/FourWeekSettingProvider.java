package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.fourWeekSetting: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class FourWeekSettingProvider implements ValueProvider {
    public static final FourWeekSettingProvider INSTANCE = new FourWeekSettingProvider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createLong(StringDecrypter.decrypt("}rs\u007fx"), 2419200000L);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
