package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.fiftyThousandSetting: reads the server flag of the setting's key, with the
 * setting's default when no flag is set. The flag holds a whole number; the setting is an Integer.
 */
public final class FiftyThousandSettingProvider implements ValueProvider {
    public static final FiftyThousandSettingProvider INSTANCE = new FiftyThousandSettingProvider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createLong(StringDecrypter.decrypt("}rs}~"), 50000);

    @Override
    public final Object getValue() {
        return ((Long) FLAG.get()).intValue();
    }
}
