package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.twoHourSetting: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class TwoHourSettingProvider implements ValueProvider {
    public static final TwoHourSettingProvider INSTANCE = new TwoHourSettingProvider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createLong(StringDecrypter.decrypt("}rsxx"), 7200000L);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
