package unnamed;

import java.io.IOException;

/**
 * Reads the duration of an MPEG program stream: the system clock reference (SCR) of the first
 * pack header near the start and of the last one near the end. The input must be read from
 * those positions, which read asks for as seeks.
 */
public final class DurationReader {
    public static final long TIME_UNSET = -9223372036854775807L;
    public static final int PACK_START_CODE = 0x1BA;
    private static final int TIMESTAMP_SEARCH_BYTES = 20000;

    public final TimestampMapper scrTimestampAdjuster = new TimestampMapper(0);
    public final BitReader packetBuffer = new BitReader();
    public boolean isDurationRead;
    public boolean isFirstScrValueRead;
    public boolean isLastScrValueRead;
    public long firstScrValue = TIME_UNSET;
    public long lastScrValue = TIME_UNSET;
    public long durationUs = TIME_UNSET;

    public boolean isFinished() {
        return isDurationRead;
    }

    public TimestampMapper getTimestampAdjuster() {
        return scrTimestampAdjuster;
    }

    public long getDurationUs() {
        return durationUs;
    }

    /** 0 to go on, 1 to go on from the position in the holder. */
    public int readDuration(ExtractorInput input, LongHolder seekPositionHolder) throws IOException {
        if (!isLastScrValueRead) {
            return readLastScrValue(input, seekPositionHolder);
        }
        if (lastScrValue == TIME_UNSET) {
            return finishReadDuration(input);
        }
        if (!isFirstScrValueRead) {
            return readFirstScrValue(input, seekPositionHolder);
        }
        if (firstScrValue == TIME_UNSET) {
            return finishReadDuration(input);
        }
        long minScrPositionUs = scrTimestampAdjuster.adjust(firstScrValue);
        long maxScrPositionUs = scrTimestampAdjuster.adjust(lastScrValue);
        durationUs = maxScrPositionUs - minScrPositionUs;
        return finishReadDuration(input);
    }

    public int finishReadDuration(ExtractorInput input) {
        packetBuffer.reset(AndroidUtil.EMPTY_BYTE_ARRAY);
        isDurationRead = true;
        input.resetPeekPosition();
        return 0;
    }

    public int readFirstScrValue(ExtractorInput input, LongHolder seekPositionHolder) throws IOException {
        int bytesToSearch = (int) Math.min(TIMESTAMP_SEARCH_BYTES, input.getLength());
        if (input.getPosition() != 0) {
            seekPositionHolder.value = 0;
            return 1;
        }
        packetBuffer.reset(bytesToSearch);
        input.resetPeekPosition();
        input.peekFully(packetBuffer.getData(), 0, bytesToSearch);
        firstScrValue = readFirstScrValueFromBuffer(packetBuffer);
        isFirstScrValueRead = true;
        return 0;
    }

    public int readLastScrValue(ExtractorInput input, LongHolder seekPositionHolder) throws IOException {
        long inputLength = input.getLength();
        int bytesToSearch = (int) Math.min(TIMESTAMP_SEARCH_BYTES, inputLength);
        long searchStartPosition = inputLength - bytesToSearch;
        if (input.getPosition() != searchStartPosition) {
            seekPositionHolder.value = searchStartPosition;
            return 1;
        }
        packetBuffer.reset(bytesToSearch);
        input.resetPeekPosition();
        input.peekFully(packetBuffer.getData(), 0, bytesToSearch);
        lastScrValue = readLastScrValueFromBuffer(packetBuffer);
        isLastScrValueRead = true;
        return 0;
    }

    public static long readFirstScrValueFromBuffer(BitReader buffer) {
        for (int i = buffer.getPosition(); i < buffer.limit() - 3; i++) {
            if (peekIntAtPosition(buffer.getData(), i) == PACK_START_CODE) {
                buffer.setPosition(i + 4);
                long scr = readScrValueFromPack(buffer);
                if (scr != TIME_UNSET) {
                    return scr;
                }
            }
        }
        return TIME_UNSET;
    }

    public static long readLastScrValueFromBuffer(BitReader buffer) {
        for (int i = buffer.limit() - 4; i >= buffer.getPosition(); i--) {
            if (peekIntAtPosition(buffer.getData(), i) == PACK_START_CODE) {
                buffer.setPosition(i + 4);
                long scr = readScrValueFromPack(buffer);
                if (scr != TIME_UNSET) {
                    return scr;
                }
            }
        }
        return TIME_UNSET;
    }

    public static int peekIntAtPosition(byte[] data, int position) {
        return (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16
                | (data[position + 2] & 0xFF) << 8 | (data[position + 3] & 0xFF);
    }

    /** The SCR of the pack header at the buffer's position (after the start code), leaving the position. */
    public static long readScrValueFromPack(BitReader packetBuffer) {
        int originalPosition = packetBuffer.getPosition();
        if (packetBuffer.bytesLeft() < 9) {
            return TIME_UNSET;
        }
        byte[] scrBytes = new byte[9];
        packetBuffer.readBytes(scrBytes, 0, scrBytes.length);
        packetBuffer.setPosition(originalPosition);
        if (!checkMarkerBits(scrBytes)) {
            return TIME_UNSET;
        }
        return readScrValueFromPackHeader(scrBytes);
    }

    /** The MPEG-2 pack header's fixed '01' prefix and marker bits. */
    public static boolean checkMarkerBits(byte[] scrBytes) {
        return (scrBytes[0] & 0xC4) == 0x44 && (scrBytes[2] & 0x04) == 0x04 && (scrBytes[4] & 0x04) == 0x04
                && (scrBytes[5] & 0x01) == 0x01 && (scrBytes[8] & 0x03) == 0x03;
    }

    /** The 33-bit SCR base, split 3 + 15 + 15 bits around marker bits. */
    public static long readScrValueFromPackHeader(byte[] scrBytes) {
        return (((scrBytes[0] & 0x38L) >> 3) << 30)
                | ((scrBytes[0] & 0x03L) << 28)
                | ((scrBytes[1] & 0xFFL) << 20)
                | (((scrBytes[2] & 0xF8L) >> 3) << 15)
                | ((scrBytes[2] & 0x03L) << 13)
                | ((scrBytes[3] & 0xFFL) << 5)
                | ((scrBytes[4] & 0xF8L) >> 3);
    }
}
