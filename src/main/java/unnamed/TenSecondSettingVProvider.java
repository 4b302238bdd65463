package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.tenSecondSettingV: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class TenSecondSettingVProvider implements ValueProvider {
    public static final TenSecondSettingVProvider INSTANCE = new TenSecondSettingVProvider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createLong(StringDecrypter.decrypt("}rs~\u007f"), 10000L);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
