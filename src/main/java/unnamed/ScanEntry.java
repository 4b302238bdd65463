package unnamed;

import android.telephony.CellInfo;

/** One cell of a scan and when the scan saw it (elapsed-realtime nanoseconds). */
public class ScanEntry {
    private final CellInfo cellInfo;
    private final long timestampNanos;

    public ScanEntry(CellInfo cellInfo, long timestampNanos) {
        this.cellInfo = cellInfo;
        this.timestampNanos = timestampNanos;
    }

    public CellInfo getCellInfo() {
        return cellInfo;
    }

    public long getTimestampNanos() {
        return timestampNanos;
    }
}
