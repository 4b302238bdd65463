package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.sixtyFiveKSettingJ: reads the server flag of the setting's key, with the
 * setting's default when no flag is set. The flag holds a whole number; the setting is an Integer.
 */
public final class SixtyFiveKSettingJProvider implements ValueProvider {
    public static final SixtyFiveKSettingJProvider INSTANCE = new SixtyFiveKSettingJProvider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createLong(StringDecrypter.decrypt("}rs}z"), 65536);

    @Override
    public final Object getValue() {
        return ((Long) FLAG.get()).intValue();
    }
}
