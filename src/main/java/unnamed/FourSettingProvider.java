package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.fourSetting: reads the server flag of the setting's key, with the
 * setting's default when no flag is set. The flag holds a whole number; the setting is an Integer.
 */
public final class FourSettingProvider implements ValueProvider {
    public static final FourSettingProvider INSTANCE = new FourSettingProvider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createLong(StringDecrypter.decrypt("}rs\u007f\u007f"), 4);

    @Override
    public final Object getValue() {
        return ((Long) FLAG.get()).intValue();
    }
}
