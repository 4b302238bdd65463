package unnamed;

/** A filter on one event parameter or user property value: a string filter or a number filter, the parameter name, and whether a match is negated. */
public final class ItemEntry extends WireMessage {
    public static final int VALUE_INFO = 1;
    public static final int MATCHER = 2;
    public static final int NAME = 3;
    public static final int NEGATE = 4;
    private static final Schema SCHEMA = new Schema(message(MatchSpec::new), message(MatcherItem::new), STRING, BOOL);

    @Override
    public Schema schema() {
        return SCHEMA;
    }

    @Override
    public GeneratedMessageBase newBuilderForType() {
        return new ItemEntryBuilder();
    }

    public static ItemEntry getDefaultInstance() {
        return new ItemEntry();
    }

    public static ItemEntryBuilder newBuilder() {
        return new ItemEntryBuilder();
    }

    public boolean hasValue() {
        return has(VALUE_INFO);
    }

    public MatchSpec getValueInfo() {
        return (MatchSpec) getMessage(VALUE_INFO);
    }

    public boolean hasMatcher() {
        return has(MATCHER);
    }

    public MatcherItem getMatcher() {
        return (MatcherItem) getMessage(MATCHER);
    }

    public boolean hasName() {
        return has(NAME);
    }

    public String getName() {
        return getString(NAME);
    }

    public boolean hasNegate() {
        return has(NEGATE);
    }

    public boolean getNegate() {
        return getBool(NEGATE);
    }
}
