package unnamed;

/** The count of one event name. */
public final class EventType extends WireMessage {
    public static final int NAME = 1;
    public static final int COUNT = 2;
    private static final Schema SCHEMA = new Schema(STRING, LONG);

    @Override
    public Schema schema() {
        return SCHEMA;
    }

    @Override
    public GeneratedMessageBase newBuilderForType() {
        return new EventTypeBuilder();
    }

    public static EventType getDefaultInstance() {
        return new EventType();
    }

    public static EventTypeBuilder newBuilder() {
        return new EventTypeBuilder();
    }
}
