package unnamed;

import java.util.List;

/** Builder of a BatchItem. */
public final class BatchItemBuilder extends GeneratedMessageBase {
    public BatchItemBuilder() {
        super(BatchItem.getDefaultInstance());
    }

    public BatchItemBuilder setName(String name) {
        setField(BatchItem.NAME, name);
        return this;
    }

    public BatchItemBuilder setKey(String name) {
        return setName(name);
    }

    public BatchItemBuilder setStringValue(String value) {
        setField(BatchItem.STRING_VALUE, value);
        return this;
    }

    public BatchItemBuilder clearStringValue() {
        clearField(BatchItem.STRING_VALUE);
        return this;
    }

    public BatchItemBuilder setLongValue(long value) {
        setField(BatchItem.LONG_VALUE, value);
        return this;
    }

    public BatchItemBuilder setLong(long value) {
        return setLongValue(value);
    }

    public BatchItemBuilder setIntValue(Long value) {
        return setLongValue(value);
    }

    public BatchItemBuilder clearLongValue() {
        clearField(BatchItem.LONG_VALUE);
        return this;
    }

    public BatchItemBuilder setDoubleValue(double value) {
        setField(BatchItem.DOUBLE_VALUE, value);
        return this;
    }

    public BatchItemBuilder clearDoubleValue() {
        clearField(BatchItem.DOUBLE_VALUE);
        return this;
    }

    public BatchItemBuilder addNested(BatchItemBuilder nested) {
        addField(BatchItem.NESTED, nested.build());
        return this;
    }

    public BatchItemBuilder setNestedValues(List<BatchItem> nested) {
        clearField(BatchItem.NESTED);
        addAllField(BatchItem.NESTED, nested);
        return this;
    }

    public BatchItemBuilder clearNestedValues() {
        clearField(BatchItem.NESTED);
        return this;
    }

    public int getNestedCount() {
        return instance.count(BatchItem.NESTED);
    }
}
