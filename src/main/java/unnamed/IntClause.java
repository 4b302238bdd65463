package unnamed;

/** The value of one event filter of an audience: the filter id and the value (a count or a time) it had. */
public final class IntClause extends WireMessage {
    public static final int FIELD_ID = 1;
    public static final int LONG_VALUE = 2;
    private static final Schema SCHEMA = new Schema(INT, LONG);

    @Override
    public Schema schema() {
        return SCHEMA;
    }

    public static IntClause getDefaultInstance() {
        return new IntClause();
    }

    public boolean hasValue() {
        return has(FIELD_ID);
    }

    public int getFieldId() {
        return getInt(FIELD_ID);
    }

    public boolean hasLongValue() {
        return has(LONG_VALUE);
    }

    public long getLongValue() {
        return getLong(LONG_VALUE);
    }
}
