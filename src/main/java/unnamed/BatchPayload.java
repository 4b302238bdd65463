package unnamed;

import java.util.List;

/** An event on the wire: its name, parameters, time, the time of the previous event of that name, and a count. */
public final class BatchPayload extends WireMessage {
    public static final int NAME = 1;
    public static final int PARAMS = 2;
    public static final int TIMESTAMP = 3;
    public static final int PREVIOUS_TIME = 4;
    public static final int COUNT = 5;
    private static final Schema SCHEMA = new Schema(STRING, repeated(BatchItem::new), LONG, LONG, INT);

    @Override
    public Schema schema() {
        return SCHEMA;
    }

    @Override
    public GeneratedMessageBase newBuilderForType() {
        return new EventBundle();
    }

    public static BatchPayload getDefaultInstance() {
        return new BatchPayload();
    }

    public static EventBundle newBuilder() {
        return new EventBundle();
    }

    public String getName() {
        return getString(NAME);
    }

    public List<BatchItem> getParams() {
        return getList(PARAMS);
    }

    public List<BatchItem> getItemList() {
        return getParams();
    }

    public int getItemCount() {
        return count(PARAMS);
    }

    public BatchItem getParam(int index) {
        return getParams().get(index);
    }

    public boolean hasTimestamp() {
        return has(TIMESTAMP);
    }

    public long getTimestamp() {
        return getLong(TIMESTAMP);
    }

    public boolean hasPreviousTime() {
        return has(PREVIOUS_TIME);
    }

    public long getPreviousTime() {
        return getLong(PREVIOUS_TIME);
    }

    public boolean hasCount() {
        return has(COUNT);
    }

    public int getCount() {
        return getInt(COUNT);
    }
}
