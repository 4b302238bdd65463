package unnamed;

import java.io.IOException;

/**
 * Seeks in a stream without an index by binary search: a seeker reads the timestamp near a byte
 * position, and the byte range around the target time narrows until it is small enough or the
 * target is found. Its seek map guesses positions by constant bitrate.
 */
public class BinarySearchSeekMap {
    public static final long TIME_UNSET = -9223372036854775807L;
    /** A read result: go on reading from the position put in the holder. */
    public static final int RESULT_SEEK = 1;

    /** The search's own time value for a media time (such as a sample number). */
    public interface TimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }

    /** Finds the timestamp at the input's position and compares it with the target. */
    public interface Seeker {
        SearchResult seek(ExtractorInput input, long targetTimestamp) throws IOException;

        void release();
    }

    /** Where the target lies relative to the position searched. */
    public static final class SearchResult {
        public static final int TYPE_TARGET_FOUND = 0;
        public static final int TYPE_POSITION_OVERESTIMATED = -1;
        public static final int TYPE_POSITION_UNDERESTIMATED = -2;
        public static final int TYPE_NO_TIMESTAMP = -3;
        public static final SearchResult NO_TIMESTAMP_IN_RANGE = new SearchResult(TYPE_NO_TIMESTAMP, TIME_UNSET, -1);

        public final int type;
        public final long timestampToUpdate;
        public final long bytePositionToUpdate;

        public SearchResult(int type, long timestampToUpdate, long bytePositionToUpdate) {
            this.type = type;
            this.timestampToUpdate = timestampToUpdate;
            this.bytePositionToUpdate = bytePositionToUpdate;
        }

        public static SearchResult overestimated(long newCeilingTimestamp, long newCeilingBytePosition) {
            return new SearchResult(TYPE_POSITION_OVERESTIMATED, newCeilingTimestamp, newCeilingBytePosition);
        }

        public static SearchResult underestimated(long newFloorTimestamp, long newCeilingBytePosition) {
            return new SearchResult(TYPE_POSITION_UNDERESTIMATED, newFloorTimestamp, newCeilingBytePosition);
        }

        public static SearchResult targetFound(long resultBytePosition) {
            return new SearchResult(TYPE_TARGET_FOUND, TIME_UNSET, resultBytePosition);
        }
    }

    /** Guesses the byte position of a time from the duration and the byte range. */
    public static final class BinarySearchMap implements SeekMap {
        public final TimestampConverter converter;
        public final long durationUs;
        public final long floorTimePosition;
        public final long ceilingTimePosition;
        public final long floorBytePosition;
        public final long ceilingBytePosition;
        public final long approxBytesPerFrame;

        public BinarySearchMap(TimestampConverter converter, long durationUs, long floorTimePosition,
                long ceilingTimePosition, long floorBytePosition, long ceilingBytePosition, long approxBytesPerFrame) {
            this.converter = converter;
            this.durationUs = durationUs;
            this.floorTimePosition = floorTimePosition;
            this.ceilingTimePosition = ceilingTimePosition;
            this.floorBytePosition = floorBytePosition;
            this.ceilingBytePosition = ceilingBytePosition;
            this.approxBytesPerFrame = approxBytesPerFrame;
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
            long position = guessPosition(converter.timeUsToTargetTime(timeUs), floorTimePosition,
                    ceilingTimePosition, floorBytePosition, ceilingBytePosition, approxBytesPerFrame);
            return new SeekPoints(new SeekPoint(timeUs, position));
        }
    }

    /** The narrowing range of one seek. */
    public static final class Operation {
        public final long seekTimeUs;
        public final long targetTimePosition;
        public final long approxBytesPerFrame;
        public long floorTimePosition;
        public long ceilingTimePosition;
        public long floorBytePosition;
        public long ceilingBytePosition;
        public long nextSearchBytePosition;

        public Operation(long seekTimeUs, long targetTimePosition, long floorTimePosition, long ceilingTimePosition,
                long floorBytePosition, long ceilingBytePosition, long approxBytesPerFrame) {
            this.seekTimeUs = seekTimeUs;
            this.targetTimePosition = targetTimePosition;
            this.floorTimePosition = floorTimePosition;
            this.ceilingTimePosition = ceilingTimePosition;
            this.floorBytePosition = floorBytePosition;
            this.ceilingBytePosition = ceilingBytePosition;
            this.approxBytesPerFrame = approxBytesPerFrame;
            updateNextSearchBytePosition();
        }

        public void updateFloor(long timePosition, long bytePosition) {
            floorTimePosition = timePosition;
            floorBytePosition = bytePosition;
            updateNextSearchBytePosition();
        }

        public void updateCeiling(long timePosition, long bytePosition) {
            ceilingTimePosition = timePosition;
            ceilingBytePosition = bytePosition;
            updateNextSearchBytePosition();
        }

        private void updateNextSearchBytePosition() {
            nextSearchBytePosition = guessPosition(targetTimePosition, floorTimePosition, ceilingTimePosition,
                    floorBytePosition, ceilingBytePosition, approxBytesPerFrame);
        }
    }

    /**
     * The byte position of a time by linear interpolation in the range, one frame early,
     * kept inside the range.
     */
    public static long guessPosition(long targetTimePosition, long floorTimePosition, long ceilingTimePosition,
            long floorBytePosition, long ceilingBytePosition, long approxBytesPerFrame) {
        if (floorBytePosition + 1 >= ceilingBytePosition || floorTimePosition + 1 >= ceilingTimePosition) {
            return floorBytePosition;
        }
        long seekTimeDuration = targetTimePosition - floorTimePosition;
        float estimatedBytesPerTimeUnit =
                (float) (ceilingBytePosition - floorBytePosition) / (ceilingTimePosition - floorTimePosition);
        long bytesToSkip = (long) (seekTimeDuration * estimatedBytesPerTimeUnit);
        long guess = floorBytePosition + bytesToSkip - approxBytesPerFrame;
        return AndroidUtil.constrainValue(guess, floorBytePosition, ceilingBytePosition - 1);
    }

    public final BinarySearchMap seekMap;
    public final Seeker timestampSeeker;
    public final int minimumSearchRange;
    public Operation seekOperation;

    public BinarySearchSeekMap(TimestampConverter converter, Seeker timestampSeeker, long durationUs,
            long floorTimePosition, long ceilingTimePosition, long floorBytePosition, long ceilingBytePosition,
            long approxBytesPerFrame, int minimumSearchRange) {
        this.timestampSeeker = timestampSeeker;
        this.minimumSearchRange = minimumSearchRange;
        this.seekMap = new BinarySearchMap(converter, durationUs, floorTimePosition, ceilingTimePosition,
                floorBytePosition, ceilingBytePosition, approxBytesPerFrame);
    }

    public final SeekMap getSeekMap() {
        return seekMap;
    }

    /** Starts a search for a time, unless one for that time is under way. */
    public final void setSeekTarget(long timeUs) {
        if (seekOperation != null && seekOperation.seekTimeUs == timeUs) {
            return;
        }
        seekOperation = new Operation(timeUs, seekMap.converter.timeUsToTargetTime(timeUs),
                seekMap.floorTimePosition, seekMap.ceilingTimePosition, seekMap.floorBytePosition,
                seekMap.ceilingBytePosition, seekMap.approxBytesPerFrame);
    }

    public final boolean isSeeking() {
        return seekOperation != null;
    }

    /**
     * Goes on with the search: reads the timestamp at the next position, or asks for a seek to
     * it (RESULT_SEEK, position in the holder). Ends at the found position or the floor of a
     * small enough range.
     */
    public int handlePendingSeek(ExtractorInput input, LongHolder seekPositionHolder) throws IOException {
        while (true) {
            Operation operation = Assertions.checkNotNull(seekOperation);
            long floorPosition = operation.floorBytePosition;
            long ceilingPosition = operation.ceilingBytePosition;
            long searchPosition = operation.nextSearchBytePosition;
            if (ceilingPosition - floorPosition <= minimumSearchRange) {
                markSeekOperationFinished();
                return seekToPosition(input, floorPosition, seekPositionHolder);
            }
            if (!skipInputUntilPosition(input, searchPosition)) {
                return seekToPosition(input, searchPosition, seekPositionHolder);
            }
            input.resetPeekPosition();
            SearchResult result = timestampSeeker.seek(input, operation.targetTimePosition);
            switch (result.type) {
                case SearchResult.TYPE_POSITION_OVERESTIMATED:
                    operation.updateCeiling(result.timestampToUpdate, result.bytePositionToUpdate);
                    break;
                case SearchResult.TYPE_POSITION_UNDERESTIMATED:
                    operation.updateFloor(result.timestampToUpdate, result.bytePositionToUpdate);
                    break;
                case SearchResult.TYPE_TARGET_FOUND:
                    skipInputUntilPosition(input, result.bytePositionToUpdate);
                    markSeekOperationFinished();
                    return seekToPosition(input, result.bytePositionToUpdate, seekPositionHolder);
                default:
                    markSeekOperationFinished();
                    return seekToPosition(input, searchPosition, seekPositionHolder);
            }
        }
    }

    public final void markSeekOperationFinished() {
        seekOperation = null;
        timestampSeeker.release();
    }

    /** Skips forward to a near position (under 256 KiB ahead); false when a seek is needed. */
    public final boolean skipInputUntilPosition(ExtractorInput input, long position) throws IOException {
        long bytesToSkip = position - input.getPosition();
        if (bytesToSkip >= 0 && bytesToSkip <= 262144) {
            input.skipFully((int) bytesToSkip);
            return true;
        }
        return false;
    }

    public final int seekToPosition(ExtractorInput input, long position, LongHolder seekPositionHolder) {
        if (position == input.getPosition()) {
            return 0;
        }
        seekPositionHolder.value = position;
        return RESULT_SEEK;
    }
}
