package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.falseSettingY: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class FalseSettingYProvider implements ValueProvider {
    public static final FalseSettingYProvider INSTANCE = new FalseSettingYProvider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}}q{\u007f"), false);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
