/*
 * Declares per-index queries over a sequence of segments, several of which take the period
 * duration in microseconds, along with an overall duration and an explicit flag.
 */
package unnamed;

public interface SegmentIndex {
    long getTimeUs(long segmentIndex, long periodDurationUs);

    long getDurationUs(long segmentIndex, long periodDurationUs);

    long getEndTimeUs(long segmentIndex, long periodDurationUs);

    long getLengthUs(long segmentIndex, long periodDurationUs);

    long getPosition(long segmentIndex);

    Segment getSegment(long segmentIndex);

    long getAbsoluteTime(long absoluteTimeUs, long periodDurationUs);

    long getDuration();

    long getIndexOf(long segmentIndex);

    boolean isExplicit();
}
