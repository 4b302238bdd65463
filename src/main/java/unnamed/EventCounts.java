package unnamed;

/** The event counts sent with an upload. */
public final class EventCounts extends WireMessage {
    public static final int EVENT_TYPES = 1;
    private static final Schema SCHEMA = new Schema(repeated(EventType::new));

    @Override
    public Schema schema() {
        return SCHEMA;
    }

    @Override
    public GeneratedMessageBase newBuilderForType() {
        return new ResultWrapperBuilder();
    }

    public static EventCounts getDefaultInstance() {
        return new EventCounts();
    }

    public static ResultWrapperBuilder newBuilder() {
        return new ResultWrapperBuilder();
    }
}
