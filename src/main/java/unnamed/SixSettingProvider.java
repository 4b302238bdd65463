package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.sixSetting: reads the server flag of the setting's key, with the
 * setting's default when no flag is set. The flag holds a whole number; the setting is an Integer.
 */
public final class SixSettingProvider implements ValueProvider {
    public static final SixSettingProvider INSTANCE = new SixSettingProvider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createLong(StringDecrypter.decrypt("}rs\u007fy"), 6);

    @Override
    public final Object getValue() {
        return ((Long) FLAG.get()).intValue();
    }
}
