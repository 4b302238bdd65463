package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Two server flags of the measurement settings, read by their providers: the one behind
 * CacheSettings.fiftySetting and the one behind CacheSettings.thousandSettingM.
 */
public final class ProcessInfo {
    public static final BaseConverter FIFTY_FLAG =
            MeasurementFlags.BUILDER.createLong(StringDecrypter.decrypt("}rsx{"), 50L);
    public static final BaseConverter THOUSAND_FLAG =
            MeasurementFlags.BUILDER.createLong(StringDecrypter.decrypt("}rs}\u007f"), 1000L);

    private ProcessInfo() {
    }

    public static long readValue() {
        return (Long) FIFTY_FLAG.get();
    }

    public static long getFlagValue() {
        return (Long) THOUSAND_FLAG.get();
    }
}
