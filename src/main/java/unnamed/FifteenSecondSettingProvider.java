package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.fifteenSecondSetting: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class FifteenSecondSettingProvider implements ValueProvider {
    public static final FifteenSecondSettingProvider INSTANCE = new FifteenSecondSettingProvider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createLong(StringDecrypter.decrypt("}rs\u007f{"), 15000L);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
