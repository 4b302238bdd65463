package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.hundredSetting: reads the server flag of the setting's key, with the
 * setting's default when no flag is set. The flag holds a whole number; the setting is an Integer.
 */
public final class HundredSettingProvider implements ValueProvider {
    public static final HundredSettingProvider INSTANCE = new HundredSettingProvider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createLong(StringDecrypter.decrypt("}rs|r"), 100);

    @Override
    public final Object getValue() {
        return ((Long) FLAG.get()).intValue();
    }
}
