package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.trueSettingZ: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class TrueSettingZProvider implements ValueProvider {
    public static final TrueSettingZProvider INSTANCE = new TrueSettingZProvider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}rsx}"), true);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
