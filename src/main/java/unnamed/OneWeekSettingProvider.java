package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.oneWeekSetting: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class OneWeekSettingProvider implements ValueProvider {
    public static final OneWeekSettingProvider INSTANCE = new OneWeekSettingProvider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createLong(StringDecrypter.decrypt("}rs~r"), 604800000L);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
