package unnamed;

import java.util.List;

/** The stored state of one audience: bit words of the filters that matched, bit words of the filters evaluated, and the per-filter values. */
public final class FilterMessage extends WireMessage {
    public static final int RESULT_BITS = 1;
    public static final int EXCLUDED_BITS = 2;
    public static final int NUMERIC = 3;
    public static final int BOOLEAN = 4;
    private static final Schema SCHEMA = new Schema(LONG_LIST, LONG_LIST, repeated(IntClause::new), repeated(LongClause::new));

    @Override
    public Schema schema() {
        return SCHEMA;
    }

    @Override
    public GeneratedMessageBase newBuilderForType() {
        return new FilterMessageBuilder();
    }

    public static FilterMessage getDefaultInstance() {
        return new FilterMessage();
    }

    public static FilterMessageBuilder newBuilder() {
        return new FilterMessageBuilder();
    }

    public List<Long> getResultBits() {
        return getList(RESULT_BITS);
    }

    public List<Long> getExcludedBits() {
        return getList(EXCLUDED_BITS);
    }

    public int getBitsCount() {
        return count(EXCLUDED_BITS);
    }

    public List<IntClause> getNumericList() {
        return getList(NUMERIC);
    }

    public int getNumericCount() {
        return count(NUMERIC);
    }

    public IntClause getNumeric(int index) {
        return this.<IntClause>getList(NUMERIC).get(index);
    }

    public List<LongClause> getBooleanList() {
        return getList(BOOLEAN);
    }

    public int getBooleanCount() {
        return count(BOOLEAN);
    }

    public LongClause getBoolean(int index) {
        return this.<LongClause>getList(BOOLEAN).get(index);
    }
}
