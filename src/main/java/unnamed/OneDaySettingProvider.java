package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.oneDaySetting: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class OneDaySettingProvider implements ValueProvider {
    public static final OneDaySettingProvider INSTANCE = new OneDaySettingProvider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createLong(StringDecrypter.decrypt("}rs|\u007f"), 86400000L);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
