package unnamed;

/** Builder of a EventCounts. */
public final class ResultWrapperBuilder extends GeneratedMessageBase {
    public ResultWrapperBuilder() {
        super(EventCounts.getDefaultInstance());
    }

    public ResultWrapperBuilder addEventType(EventTypeBuilder value) {
        addField(EventCounts.EVENT_TYPES, value.build());
        return this;
    }
}
