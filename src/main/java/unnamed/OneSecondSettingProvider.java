package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.oneSecondSetting: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class OneSecondSettingProvider implements ValueProvider {
    public static final OneSecondSettingProvider INSTANCE = new OneSecondSettingProvider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createLong(StringDecrypter.decrypt("}rs~~"), 1000L);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
