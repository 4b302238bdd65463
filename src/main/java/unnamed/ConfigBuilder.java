package unnamed;

/** Builder of a ConfigMessage. */
public final class ConfigBuilder extends GeneratedMessageBase {
    public ConfigBuilder() {
        super(ConfigMessage.getDefaultInstance());
    }

    public ConfigBuilder setName(String value) {
        setField(ConfigMessage.NAME, value);
        return this;
    }

    public ConfigBuilder setTimestamp(long value) {
        setField(ConfigMessage.TIMESTAMP, value);
        return this;
    }

    public ConfigBuilder setStringValue(String value) {
        setField(ConfigMessage.STRING_VALUE, value);
        return this;
    }

    public ConfigBuilder clearStringValue() {
        clearField(ConfigMessage.STRING_VALUE);
        return this;
    }

    public ConfigBuilder setLongValue(long value) {
        setField(ConfigMessage.LONG_VALUE, value);
        return this;
    }

    public ConfigBuilder clearLongValue() {
        clearField(ConfigMessage.LONG_VALUE);
        return this;
    }

    public ConfigBuilder setDoubleValue(double value) {
        setField(ConfigMessage.DOUBLE_VALUE, value);
        return this;
    }

    public ConfigBuilder clearDoubleValue() {
        clearField(ConfigMessage.DOUBLE_VALUE);
        return this;
    }
}
