package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * The server flag behind CacheSettings.trueSettingDD0.
 */
public final class ApiGate {
    public static final BaseConverter FLAG =
            MeasurementFlags.BUILDER.createBoolean(StringDecrypter.decrypt("}spy|"), true);

    private ApiGate() {
    }

    public static boolean getFlags() {
        return (Boolean) FLAG.get();
    }
}
