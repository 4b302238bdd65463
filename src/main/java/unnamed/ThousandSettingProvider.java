package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.thousandSetting: reads the server flag of the setting's key, with the
 * setting's default when no flag is set. The flag holds a whole number; the setting is an Integer.
 */
public final class ThousandSettingProvider implements ValueProvider {
    public static final ThousandSettingProvider INSTANCE = new ThousandSettingProvider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createLong(StringDecrypter.decrypt("}rs}y"), 1000);

    @Override
    public final Object getValue() {
        return ((Long) FLAG.get()).intValue();
    }
}
