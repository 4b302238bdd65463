package unnamed;

import java.util.List;

/** Builder of a EventBatch. */
public final class EventBatchBuilder extends GeneratedMessageBase {
    public EventBatchBuilder() {
        super(EventBatch.getDefaultInstance());
    }

    public int getEventFilterCount() {
        return instance.count(EventBatch.EVENT_FILTERS);
    }

    public ItemList getEventFilter(int index) {
        return instance.<ItemList>getList(EventBatch.EVENT_FILTERS).get(index);
    }

    public EventBatchBuilder setEventFilter(int index, ItemListBuilder value) {
        setFieldAt(EventBatch.EVENT_FILTERS, index, value.build());
        return this;
    }

    public int getPropertyFilterCount() {
        return instance.count(EventBatch.PROPERTY_FILTERS);
    }

    public PropertyItem getPropertyFilter(int index) {
        return instance.<PropertyItem>getList(EventBatch.PROPERTY_FILTERS).get(index);
    }

    public EventBatchBuilder setPropertyFilter(int index, PropertyItemBuilder value) {
        setFieldAt(EventBatch.PROPERTY_FILTERS, index, value.build());
        return this;
    }
}
