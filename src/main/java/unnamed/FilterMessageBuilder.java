package unnamed;

/** Builder of a FilterMessage. */
public final class FilterMessageBuilder extends GeneratedMessageBase {
    public FilterMessageBuilder() {
        super(FilterMessage.getDefaultInstance());
    }

    public FilterMessageBuilder clearResultBits() {
        clearField(FilterMessage.RESULT_BITS);
        return this;
    }

    public FilterMessageBuilder addAllResultBits(Iterable<?> values) {
        addAllField(FilterMessage.RESULT_BITS, values);
        return this;
    }

    public FilterMessageBuilder clearExcludedBits() {
        clearField(FilterMessage.EXCLUDED_BITS);
        return this;
    }

    public FilterMessageBuilder addAllExcludedBits(Iterable<?> values) {
        addAllField(FilterMessage.EXCLUDED_BITS, values);
        return this;
    }

    public FilterMessageBuilder clearNumeric() {
        clearField(FilterMessage.NUMERIC);
        return this;
    }

    public FilterMessageBuilder addAllNumeric(Iterable<?> values) {
        addAllField(FilterMessage.NUMERIC, values);
        return this;
    }

    public FilterMessageBuilder removeNumeric(int index) {
        removeFieldAt(FilterMessage.NUMERIC, index);
        return this;
    }

    public FilterMessageBuilder clearBoolean() {
        clearField(FilterMessage.BOOLEAN);
        return this;
    }

    public FilterMessageBuilder addAllBoolean(Iterable<?> values) {
        addAllField(FilterMessage.BOOLEAN, values);
        return this;
    }

    public FilterMessageBuilder removeBoolean(int index) {
        removeFieldAt(FilterMessage.BOOLEAN, index);
        return this;
    }
}
