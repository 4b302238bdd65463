package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.hourSettingU: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class HourSettingUProvider implements ValueProvider {
    public static final HourSettingUProvider INSTANCE = new HourSettingUProvider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createLong(StringDecrypter.decrypt("}rs~x"), 3600000L);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
