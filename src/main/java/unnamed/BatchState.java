package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects one stored batch as the event store reads it (EventStore.readEvents): the batch's
 * metadata, then each event with the row id it was stored under, in row order. The pipeline turns
 * the events into one upload bundle and deletes the rows by their ids.
 */
public final class BatchState {
    public UploadBundleFactory record;
    public List events;
    public List eventIds;

    /** Keeps the event and its row id; the store reads on while this returns true. */
    public final boolean accept(long rowId, BatchPayload event) {
        LooperAwarePreconditions.requireNonNull(event);
        if (events == null) {
            events = new ArrayList();
            eventIds = new ArrayList();
        }
        events.add(event);
        eventIds.add(Long.valueOf(rowId));
        return true;
    }
}
