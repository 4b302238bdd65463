package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.fiveSecondSetting: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class FiveSecondSettingProvider implements ValueProvider {
    public static final FiveSecondSettingProvider INSTANCE = new FiveSecondSettingProvider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createLong(StringDecrypter.decrypt("}rs\u007fr"), 5000L);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
