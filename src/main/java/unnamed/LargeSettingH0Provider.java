package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.largeSettingH0: reads the server flag of the setting's key, with the
 * setting's default when no flag is set. The flag holds a whole number; the setting is an Integer.
 */
public final class LargeSettingH0Provider implements ValueProvider {
    public static final LargeSettingH0Provider INSTANCE = new LargeSettingH0Provider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createLong(StringDecrypter.decrypt("}rsyz"), 203600);

    @Override
    public final Object getValue() {
        return ((Long) FLAG.get()).intValue();
    }
}
