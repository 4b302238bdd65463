package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.twoHundredSetting: reads the server flag of the setting's key, with the
 * setting's default when no flag is set. The flag holds a whole number; the setting is an Integer.
 */
public final class TwoHundredSettingProvider implements ValueProvider {
    public static final TwoHundredSettingProvider INSTANCE = new TwoHundredSettingProvider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createLong(StringDecrypter.decrypt("}rs\u007f~"), 200);

    @Override
    public final Object getValue() {
        return ((Long) FLAG.get()).intValue();
    }
}
