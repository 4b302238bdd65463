package unnamed;

/**
 * Maps the 90 kHz, 33-bit stream timestamps of a transport or program stream to media times in
 * microseconds: the first timestamp maps to the given first sample time, and timestamps that
 * wrap past 2^33 keep counting up.
 */
public final class TimestampMapper {
    public static final long TIME_UNSET = -9223372036854775807L;
    /** A first sample time that keeps stream times as they are. */
    public static final long MODE_NO_OFFSET = Long.MAX_VALUE;
    /** A first sample time that the first segment of a shared mapper sets (initializeOrWait). */
    public static final long MODE_SHARED = Long.MAX_VALUE - 1;
    private static final long MAX_PTS_PLUS_ONE = 0x200000000L;

    public long firstSampleTimestampUs;
    public long timestampOffsetUs;
    public long lastSampleTimestampUs;

    public TimestampMapper(long firstSampleTimestampUs) {
        reset(firstSampleTimestampUs);
    }

    /** Starts over: the next timestamp maps to firstSampleTimestampUs. */
    public synchronized void reset(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
        this.timestampOffsetUs = firstSampleTimestampUs == MODE_NO_OFFSET ? 0 : TIME_UNSET;
        this.lastSampleTimestampUs = TIME_UNSET;
    }

    public synchronized long getFirstTimestampUs() {
        return firstSampleTimestampUs == MODE_NO_OFFSET || firstSampleTimestampUs == MODE_SHARED ? TIME_UNSET : firstSampleTimestampUs;
    }

    public synchronized long getTimestampOffsetUs() {
        return timestampOffsetUs;
    }

    /** The media time of a 90 kHz timestamp, taking the wrap nearest the last one seen. */
    public synchronized long adjust(long pts90Khz) {
        if (lastSampleTimestampUs != TIME_UNSET) {
            long lastPts = usToPts(lastSampleTimestampUs);
            long wrapCount = (lastPts + (MAX_PTS_PLUS_ONE / 2)) / MAX_PTS_PLUS_ONE;
            long ptsWrapBelow = pts90Khz + MAX_PTS_PLUS_ONE * (wrapCount - 1);
            long ptsWrapAbove = pts90Khz + MAX_PTS_PLUS_ONE * wrapCount;
            pts90Khz = Math.abs(ptsWrapBelow - lastPts) < Math.abs(ptsWrapAbove - lastPts) ? ptsWrapBelow : ptsWrapAbove;
        }
        return adjustSampleTimestamp(ptsToUs(pts90Khz));
    }

    /**
     * For a mapper shared by the segments of one discontinuity: the first segment that may
     * initialize it sets the first sample time; the others wait until a timestamp has been mapped.
     */
    public synchronized void initializeOrWait(boolean canInitialize, long startTimeUs) throws InterruptedException {
        if (timestampOffsetUs != TIME_UNSET) {
            return;
        }
        if (canInitialize) {
            firstSampleTimestampUs = startTimeUs;
        } else {
            while (timestampOffsetUs == TIME_UNSET) {
                wait();
            }
        }
    }

    public synchronized long adjustSampleTimestamp(long timeUs) {
        if (timeUs == TIME_UNSET) {
            return TIME_UNSET;
        }
        if (timestampOffsetUs == TIME_UNSET) {
            timestampOffsetUs = firstSampleTimestampUs - timeUs;
            notifyAll();
        }
        lastSampleTimestampUs = timeUs;
        return timeUs + timestampOffsetUs;
    }

    public static long ptsToUs(long pts) {
        return pts * 1000000L / 90000L;
    }

    public static long usToPts(long us) {
        return us * 90000L / 1000000L;
    }
}
