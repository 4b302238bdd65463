package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.trueSettingU: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class TrueSettingUProvider implements ValueProvider {
    public static final TrueSettingUProvider INSTANCE = new TrueSettingUProvider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}rsx\u007f"), true);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
