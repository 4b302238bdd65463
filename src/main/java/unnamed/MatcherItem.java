package unnamed;

/** A number filter: how to compare (1 less than, 2 greater than, 3 equal, 4 between), whether to compare as a decimal number, the value, and the bounds of a range. */
public final class MatcherItem extends WireMessage {
    public static final int MATCH_TYPE = 1;
    public static final int NEGATE = 2;
    public static final int EXPRESSION = 3;
    public static final int VALUE = 4;
    public static final int SUB_VALUE = 5;
    private static final Schema SCHEMA = new Schema(INT, BOOL, STRING, STRING, STRING);

    @Override
    public Schema schema() {
        return SCHEMA;
    }

    public static MatcherItem getDefaultInstance() {
        return new MatcherItem();
    }

    public boolean hasMatchType() {
        return has(MATCH_TYPE);
    }

    public int getMatchType() {
        return getInt(MATCH_TYPE);
    }

    public boolean hasNegate() {
        return has(NEGATE);
    }

    public boolean getNegate() {
        return getBool(NEGATE);
    }

    public boolean hasExpression() {
        return has(EXPRESSION);
    }

    public String getExpression() {
        return getString(EXPRESSION);
    }

    public boolean hasValue() {
        return has(VALUE);
    }

    public String getValue() {
        return getString(VALUE);
    }

    public boolean hasSubValue() {
        return has(SUB_VALUE);
    }

    public String getSubValue() {
        return getString(SUB_VALUE);
    }
}
