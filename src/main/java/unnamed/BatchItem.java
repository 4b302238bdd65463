package unnamed;

import java.util.List;

/** An event parameter on the wire: a name with a string, integer, double or nested value. */
public final class BatchItem extends WireMessage {
    public static final int NAME = 1;
    public static final int STRING_VALUE = 2;
    public static final int LONG_VALUE = 3;
    public static final int DOUBLE_VALUE = 4;
    public static final int NESTED = 5;
    private static final Schema SCHEMA = new Schema(STRING, STRING, LONG, DOUBLE, repeated(BatchItem::new));

    @Override
    public Schema schema() {
        return SCHEMA;
    }

    @Override
    public GeneratedMessageBase newBuilderForType() {
        return new BatchItemBuilder();
    }

    public static BatchItem getDefaultInstance() {
        return new BatchItem();
    }

    public static BatchItemBuilder newBuilder() {
        return new BatchItemBuilder();
    }

    public boolean hasName() {
        return has(NAME);
    }

    public String getName() {
        return getString(NAME);
    }

    public String getKey() {
        return getName();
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

    public boolean hasLong() {
        return hasLongValue();
    }

    public long getLongValue() {
        return getLong(LONG_VALUE);
    }

    public long getLong() {
        return getLongValue();
    }

    public boolean hasDoubleValue() {
        return has(DOUBLE_VALUE);
    }

    public boolean hasDouble() {
        return hasDoubleValue();
    }

    public double getDoubleValue() {
        return getDouble(DOUBLE_VALUE);
    }

    public int getNestedCount() {
        return count(NESTED);
    }

    public List<BatchItem> getNestedList() {
        return getList(NESTED);
    }
}
