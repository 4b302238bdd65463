package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.minusTwoSetting: reads the server flag of the setting's key, with the
 * setting's default when no flag is set. The flag holds a whole number; the setting is an Integer.
 */
public final class MinusTwoSettingProvider implements ValueProvider {
    public static final MinusTwoSettingProvider INSTANCE = new MinusTwoSettingProvider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createLong(StringDecrypter.decrypt("}~ux~"), -2);

    @Override
    public final Object getValue() {
        return ((Long) FLAG.get()).intValue();
    }
}
