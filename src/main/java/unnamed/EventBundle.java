package unnamed;

import java.util.List;

/** Builder of an event on the wire (BatchPayload). */
public final class EventBundle extends GeneratedMessageBase {
    public EventBundle() {
        super(BatchPayload.getDefaultInstance());
    }

    public String getName() {
        return instance.getString(BatchPayload.NAME);
    }

    public EventBundle setName(String name) {
        setField(BatchPayload.NAME, name);
        return this;
    }

    public boolean hasTimestamp() {
        return instance.has(BatchPayload.TIMESTAMP);
    }

    public long getTimestamp() {
        return instance.getLong(BatchPayload.TIMESTAMP);
    }

    public EventBundle setTimestamp(long timestamp) {
        setField(BatchPayload.TIMESTAMP, timestamp);
        return this;
    }

    public long getPreviousTime() {
        return instance.getLong(BatchPayload.PREVIOUS_TIME);
    }

    public EventBundle setPreviousTime(long previousTime) {
        setField(BatchPayload.PREVIOUS_TIME, previousTime);
        return this;
    }

    public EventBundle setCount(int count) {
        setField(BatchPayload.COUNT, count);
        return this;
    }

    public List<BatchItem> getParams() {
        return list(BatchPayload.PARAMS);
    }

    public List<BatchItem> getItemList() {
        return getParams();
    }

    public int getParamCount() {
        return instance.count(BatchPayload.PARAMS);
    }

    public BatchItem getParam(int index) {
        return getParams().get(index);
    }

    public EventBundle addParam(BatchItem param) {
        addField(BatchPayload.PARAMS, param);
        return this;
    }

    public EventBundle addParam(BatchItemBuilder param) {
        return addParam((BatchItem) param.build());
    }

    public EventBundle addItem(BatchItemBuilder param) {
        return addParam(param);
    }

    public EventBundle setParam(int index, BatchItem param) {
        setFieldAt(BatchPayload.PARAMS, index, param);
        return this;
    }

    public EventBundle setItem(int index, BatchItemBuilder param) {
        return setParam(index, (BatchItem) param.build());
    }

    public EventBundle removeParam(int index) {
        removeFieldAt(BatchPayload.PARAMS, index);
        return this;
    }

    public EventBundle removeParamAt(int index) {
        return removeParam(index);
    }
}
