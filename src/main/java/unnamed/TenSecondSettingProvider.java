package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.tenSecondSetting: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class TenSecondSettingProvider implements ValueProvider {
    public static final TenSecondSettingProvider INSTANCE = new TenSecondSettingProvider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createLong(StringDecrypter.decrypt("}rs|x"), 10000L);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
