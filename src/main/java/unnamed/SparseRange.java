/*
 * Final bounds, values and a default for a range from start to end, plus a mutable dirty flag that
 * starts false.
 */
package unnamed;

import android.util.SparseIntArray;

public class SparseRange {
    public final int start;
    public final int end;
    public final SparseIntArray values;
    public final int lowerBound;
    public final int upperBound;
    public final int defaultValue;
    public boolean dirty;

    public SparseRange(int start, int end, SparseIntArray values) {
        // Defaults: lowerBound 0, upperBound Integer.MAX_VALUE, defaultValue -1.
        this(start, end, values, 0, Integer.MAX_VALUE, -1);
    }

    public SparseRange(int start, int end, SparseIntArray values, int lowerBound, int upperBound,
                       int defaultValue
    ) {
        // Requires 0 <= start <= end: (2, 2) passes, while (5, 3) and (-1, 4) fail.
        FormattingPreconditions.checkState(0 <= start && end >= start);
        this.start = start;
        this.end = end;
        this.values = values;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.defaultValue = defaultValue;
    }
}
