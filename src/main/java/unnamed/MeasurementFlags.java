package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * The server flags behind the measurement settings of CacheSettings, read through the same
 * content source as its overrides. Each setting's provider reads the flag of the setting's key.
 */
public final class MeasurementFlags {
    public static final FlagBuilder BUILDER =
            new FlagBuilder(UriCache.getCachedUri(StringDecrypter.decrypt("}~uxy"))).derive();

    private MeasurementFlags() {
    }

    public static BaseConverter createString(String name, String defaultValue) {
        return new StringFlag(BUILDER, name, defaultValue);
    }

    public static BaseConverter createDouble(String name, double defaultValue) {
        return new DoubleFlag(BUILDER, name, defaultValue);
    }

    /** Text flags: the text is the value. */
    static final class StringFlag extends BaseConverter {
        StringFlag(FlagBuilder builder, String name, String defaultValue) {
            super(builder, name, defaultValue, true, null);
        }

        @Override
        public Object convert(Object raw) {
            return raw;
        }
    }

    /** Decimal flags: text that is not a number yields null, and so the default. */
    static final class DoubleFlag extends BaseConverter {
        DoubleFlag(FlagBuilder builder, String name, Double defaultValue) {
            super(builder, name, defaultValue, true, null);
        }

        @Override
        public Object convert(Object raw) {
            try {
                return Double.parseDouble((String) raw);
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }
}
