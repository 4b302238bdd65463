package unnamed;

/** A user property on the wire: when it was set, its name and a string, integer or double value. */
public final class ConfigMessage extends WireMessage {
    public static final int TIMESTAMP = 1;
    public static final int NAME = 2;
    public static final int STRING_VALUE = 3;
    public static final int LONG_VALUE = 4;
    public static final int DOUBLE_VALUE = 5;
    private static final Schema SCHEMA = new Schema(LONG, STRING, STRING, LONG, DOUBLE);

    @Override
    public Schema schema() {
        return SCHEMA;
    }

    @Override
    public GeneratedMessageBase newBuilderForType() {
        return new ConfigBuilder();
    }

    public static ConfigMessage getDefaultInstance() {
        return new ConfigMessage();
    }

    public static ConfigBuilder newBuilder() {
        return new ConfigBuilder();
    }

    public boolean hasTimestamp() {
        return has(TIMESTAMP);
    }

    public long getTimestamp() {
        return getLong(TIMESTAMP);
    }

    public String getName() {
        return getString(NAME);
    }

    public boolean hasStringValue() {
        return has(STRING_VALUE);
    }

    public String getStringValue() {
        return getString(STRING_VALUE);
    }

    public boolean hasLongValue() {
        return has(LONG_VALUE);
    }

    public long getLongValue() {
        return getLong(LONG_VALUE);
    }

    public boolean hasDoubleValue() {
        return has(DOUBLE_VALUE);
    }

    public double getDoubleValue() {
        return getDouble(DOUBLE_VALUE);
    }
}
