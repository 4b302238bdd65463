package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.sixtyFiveKSetting: reads the server flag of the setting's key, with the
 * setting's default when no flag is set. The flag holds a whole number; the setting is an Integer.
 */
public final class SixtyFiveKSettingProvider implements ValueProvider {
    public static final SixtyFiveKSettingProvider INSTANCE = new SixtyFiveKSettingProvider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createLong(StringDecrypter.decrypt("}rs}{"), 65536);

    @Override
    public final Object getValue() {
        return ((Long) FLAG.get()).intValue();
    }
}
