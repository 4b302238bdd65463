package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.oneDaySettingZ: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class OneDaySettingZProvider implements ValueProvider {
    public static final OneDaySettingZProvider INSTANCE = new OneDaySettingZProvider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createLong(StringDecrypter.decrypt("}rs~s"), 86400000L);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
