package unnamed;

/** The event counts sent with an upload. */
public final class ResultWrapper2 extends WireMessage {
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

    public static ResultWrapper2 getDefaultInstance() {
        return new ResultWrapper2();
    }

    public static ResultWrapperBuilder newBuilder() {
        return new ResultWrapperBuilder();
    }
}
