package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.hundredSettingR: reads the server flag of the setting's key, with the
 * setting's default when no flag is set. The flag holds a whole number; the setting is an Integer.
 */
public final class HundredSettingRProvider implements ValueProvider {
    public static final HundredSettingRProvider INSTANCE = new HundredSettingRProvider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createLong(StringDecrypter.decrypt("}rsxz"), 100);

    @Override
    public final Object getValue() {
        return ((Long) FLAG.get()).intValue();
    }
}
