package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * The one SettingsFlags instance, on the flag of CacheSettings.halfSecondSetting's key and default.
 */
public final class SettingsFlagsSupplier {
    public static final BaseConverter FLAG =
            MeasurementFlags.BUILDER.createLong(StringDecrypter.decrypt("}rs~}"), 500L);
    public static final SettingsFlags instance = () -> (Long) FLAG.get();

    private SettingsFlagsSupplier() {
    }
}
