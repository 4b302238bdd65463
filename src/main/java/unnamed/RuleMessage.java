package unnamed;

/** The outcome of one audience in an upload: its id, whether it is new to the app, its state now and its state before. */
public final class RuleMessage extends WireMessage {
    public static final int RULE_ID = 1;
    public static final int PRIMARY_FILTER = 2;
    public static final int SECONDARY_FILTER = 3;
    public static final int ENABLED = 4;
    private static final Schema SCHEMA = new Schema(INT, message(FilterMessage::new), message(FilterMessage::new), BOOL);

    @Override
    public Schema schema() {
        return SCHEMA;
    }

    public static RuleMessage getDefaultInstance() {
        return new RuleMessage();
    }

    public boolean hasRuleId() {
        return has(RULE_ID);
    }

    public int getRuleId() {
        return getInt(RULE_ID);
    }

    public boolean hasEnabled() {
        return has(ENABLED);
    }

    public boolean getEnabled() {
        return getBool(ENABLED);
    }

    public FilterMessage getPrimaryFilter() {
        return (FilterMessage) getMessage(PRIMARY_FILTER);
    }

    public boolean hasSecondaryFilter() {
        return has(SECONDARY_FILTER);
    }

    public FilterMessage getSecondaryFilter() {
        return (FilterMessage) getMessage(SECONDARY_FILTER);
    }
}
