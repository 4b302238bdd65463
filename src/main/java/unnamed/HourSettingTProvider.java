package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.hourSettingT: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class HourSettingTProvider implements ValueProvider {
    public static final HourSettingTProvider INSTANCE = new HourSettingTProvider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createLong(StringDecrypter.decrypt("}rs~y"), 3600000L);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
