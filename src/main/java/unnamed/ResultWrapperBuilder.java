package unnamed;

/** Builder of a ResultWrapper2. */
public final class ResultWrapperBuilder extends GeneratedMessageBase {
    public ResultWrapperBuilder() {
        super(ResultWrapper2.getDefaultInstance());
    }

    public ResultWrapperBuilder addEventType(EventTypeBuilder value) {
        addField(ResultWrapper2.EVENT_TYPES, value.build());
        return this;
    }
}
