package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * The server flag behind CacheSettings.trueSettingJJ0, read afresh on each call.
 */
public final class Clock3 {
    public static final BaseConverter FLAG =
            MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}rszy"), true);

    private Clock3() {
    }

    public static boolean now() {
        return (Boolean) FLAG.get();
    }
}
