package unnamed;

import java.util.List;

/** An audience definition: its id and the event and user property filters of its clauses. */
public final class EventBatch extends WireMessage {
    public static final int ID = 1;
    public static final int EVENT_FILTERS = 2;
    public static final int PROPERTY_FILTERS = 3;
    private static final Schema SCHEMA = new Schema(INT, repeated(ItemList::new), repeated(PropertyItem::new));

    @Override
    public Schema schema() {
        return SCHEMA;
    }

    @Override
    public GeneratedMessageBase newBuilderForType() {
        return new EventBatchBuilder();
    }

    public static EventBatch getDefaultInstance() {
        return new EventBatch();
    }

    public static EventBatchBuilder newBuilder() {
        return new EventBatchBuilder();
    }

    public boolean hasId() {
        return has(ID);
    }

    public int getId() {
        return getInt(ID);
    }

    public List<ItemList> getEventFilters() {
        return getList(EVENT_FILTERS);
    }

    public List<PropertyItem> getPropertyFilters() {
        return getList(PROPERTY_FILTERS);
    }
}
