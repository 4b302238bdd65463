package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.minusThreeSetting: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class MinusThreeSettingProvider implements ValueProvider {
    public static final MinusThreeSettingProvider INSTANCE = new MinusThreeSettingProvider();
    public static final BaseConverter FLAG = MeasurementFlags.createDouble(StringDecrypter.decrypt("}~ux\u007f"), -3.0);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
