package unnamed;

import java.io.IOException;

/**
 * Seeks in an MPEG program stream by binary search on the system clock references of its pack
 * headers.
 */
public final class StreamSeeker extends BinarySearchSeekMap {
    private static final long SEEK_TOLERANCE_US = 100000;
    private static final int MINIMUM_SEARCH_RANGE_BYTES = 1000;
    private static final int TIMESTAMP_SEARCH_BYTES = 20000;

    public StreamSeeker(TimestampMapper scrTimestampAdjuster, long streamDurationUs, long inputLength) {
        super(timeUs -> timeUs, new ScrSeeker(scrTimestampAdjuster), streamDurationUs,
                0, streamDurationUs + 1, 0, inputLength, 188, MINIMUM_SEARCH_RANGE_BYTES);
    }

    /** Compares the SCRs of the packs after a position with the target. */
    public static final class ScrSeeker implements Seeker {
        public final TimestampMapper scrTimestampAdjuster;
        public final BitReader packetBuffer = new BitReader();

        public ScrSeeker(TimestampMapper scrTimestampAdjuster) {
            this.scrTimestampAdjuster = scrTimestampAdjuster;
        }

        @Override
        public SearchResult seek(ExtractorInput input, long targetTimestamp) throws IOException {
            long inputPosition = input.getPosition();
            int bytesToSearch = (int) Math.min(TIMESTAMP_SEARCH_BYTES, input.getLength() - inputPosition);
            packetBuffer.reset(bytesToSearch);
            input.peekFully(packetBuffer.getData(), 0, bytesToSearch);
            return searchForScrValueInBuffer(packetBuffer, targetTimestamp, inputPosition);
        }

        @Override
        public void release() {
            packetBuffer.reset(AndroidUtil.EMPTY_BYTE_ARRAY);
        }

        public SearchResult searchForScrValueInBuffer(BitReader buffer, long targetScrTimeUs, long bufferStartOffset) {
            int startOfLastPacketPosition = -1;
            int endOfLastPacketPosition = -1;
            long lastScrTimeUsInRange = TIME_UNSET;
            while (buffer.bytesLeft() >= 4) {
                if (DurationReader.peekIntAtPosition(buffer.getData(), buffer.getPosition()) != DurationReader.PACK_START_CODE) {
                    buffer.skipBytes(1);
                    continue;
                }
                buffer.skipBytes(4);
                long scrValue = DurationReader.readScrValueFromPack(buffer);
                if (scrValue != TIME_UNSET) {
                    long scrTimeUs = scrTimestampAdjuster.adjust(scrValue);
                    if (scrTimeUs > targetScrTimeUs) {
                        return lastScrTimeUsInRange == TIME_UNSET
                                ? SearchResult.overestimated(scrTimeUs, bufferStartOffset)
                                : SearchResult.targetFound(bufferStartOffset + startOfLastPacketPosition);
                    } else if (scrTimeUs + SEEK_TOLERANCE_US > targetScrTimeUs) {
                        return SearchResult.targetFound(bufferStartOffset + buffer.getPosition());
                    }
                    lastScrTimeUsInRange = scrTimeUs;
                    startOfLastPacketPosition = buffer.getPosition();
                }
                skipToEndOfCurrentPack(buffer);
                endOfLastPacketPosition = buffer.getPosition();
            }
            if (lastScrTimeUsInRange != TIME_UNSET) {
                return SearchResult.underestimated(lastScrTimeUsInRange,
                        bufferStartOffset + endOfLastPacketPosition);
            }
            return SearchResult.NO_TIMESTAMP_IN_RANGE;
        }

        /** Skips the pack header (after its start code) and the system header and packets of the pack. */
        public static void skipToEndOfCurrentPack(BitReader buffer) {
            int limit = buffer.limit();
            if (buffer.bytesLeft() < 10) {
                buffer.setPosition(limit);
                return;
            }
            buffer.skipBytes(9);
            int stuffingLength = buffer.readUnsignedByte() & 0x07;
            if (buffer.bytesLeft() < stuffingLength) {
                buffer.setPosition(limit);
                return;
            }
            buffer.skipBytes(stuffingLength);
            while (buffer.bytesLeft() >= 6) {
                int code = DurationReader.peekIntAtPosition(buffer.getData(), buffer.getPosition());
                if ((code >>> 8) != 1 || code == DurationReader.PACK_START_CODE || code == 0x1B9) {
                    return;
                }
                buffer.skipBytes(4);
                int length = buffer.readUnsignedShort();
                if (buffer.bytesLeft() < length) {
                    buffer.setPosition(limit);
                    return;
                }
                buffer.skipBytes(length);
            }
        }
    }
}
