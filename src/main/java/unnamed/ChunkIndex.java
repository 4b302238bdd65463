package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.Arrays;

/**
 * A {@link SeekMap} implementation that stores an index of chunks.
 */
public final class ChunkIndex implements SeekMap {

    /**
     * The number of chunks.
     */
    public final int count;

    /**
     * The size of each chunk.
     */
    public final int[] sizes;

    /**
     * The byte offset of each chunk.
     */
    public final long[] offsets;

    /**
     * The duration of each chunk.
     */
    public final long[] durations;

    /**
     * The start time of each chunk.
     */
    public final long[] times;

    /** The end time of the last chunk. */
    public final long durationUs;

    /**
     * Creates a new instance from lists of chunk sizes, offsets, durations and times.
     */
    public ChunkIndex(
            int[] sizes, long[] offsets, long[] durations, long[] times) {
        // All four arrays must have the same length, with times ascending for the search; the
        // arrays are stored without copying.
        this.sizes = sizes;
        this.offsets = offsets;
        this.durations = durations;
        this.times = times;
        this.count = sizes.length;
        if (count > 0) {
            // Total duration is the last chunk's start plus its duration. Example: times [0, 1000]
            // and durations [1000, 500] give 1500. An empty index gives 0.
            durationUs = times[count - 1] + durations[count - 1];
        } else {
            durationUs = 0;
        }
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        int chunkIndex = findIndex(timeUs);
        var seekPoint = new SeekPoint(times[chunkIndex], offsets[chunkIndex]);
        // When the chunk starts before timeUs and a later chunk exists, both points are returned
        // to bracket the time; otherwise only one.
        if (seekPoint.timeUs < timeUs && chunkIndex != count - 1) {
            var nextSeekPoint = new SeekPoint(times[chunkIndex + 1], offsets[chunkIndex + 1]);
            return new SeekPoints(seekPoint, nextSeekPoint);
        } else {
            return new SeekPoints(seekPoint);
        }
    }

    @Override
    public String toString() {
        return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}styy") + count + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}styx") + Arrays.toString(sizes)
                + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sty\u007f") + Arrays.toString(offsets) + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sty~")
                + Arrays.toString(times) + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sty}")
                + Arrays.toString(durations) + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xs~");
    }

    /**
     * Finds the chunk index for {@code timeUs} by searching the start times.
     */
    public int findIndex(long timeUs) {
        return AndroidUtil.binarySearch(times, timeUs, true, true);
    }
}
