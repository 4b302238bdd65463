package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Provider of CacheSettings.oneWeekSettingS: reads the server flag of the setting's key, with the
 * setting's default when no flag is set.
 */
public final class OneWeekSettingSProvider implements ValueProvider {
    public static final OneWeekSettingSProvider INSTANCE = new OneWeekSettingSProvider();
    public static final BaseConverter FLAG = MeasurementFlags.BUILDER.createLong(StringDecrypter.decrypt("}rsxy"), 604800000L);

    @Override
    public final Object getValue() {
        return FLAG.get();
    }
}
