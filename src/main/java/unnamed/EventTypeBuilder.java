package unnamed;

/** Builder of a EventType. */
public final class EventTypeBuilder extends GeneratedMessageBase {
    public EventTypeBuilder() {
        super(EventType.getDefaultInstance());
    }

    public EventTypeBuilder setName(String value) {
        setField(EventType.NAME, value);
        return this;
    }

    public EventTypeBuilder setCount(long value) {
        setField(EventType.COUNT, value);
        return this;
    }
}
