package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.minusOneSetting: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class MinusOneSettingProvider implements ValueProvider {
    public static final MinusOneSettingProvider INSTANCE = new MinusOneSettingProvider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createLong(StringDecrypter.decrypt("}~ux}"), -1L);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
