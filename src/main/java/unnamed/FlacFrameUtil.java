/*
 * Validates frame headers of a FLAC-style stream against its stream metadata. peekFrameHeader
 * peeks the 2-byte sync code and up to 14 more bytes without consuming input, then hands them to
 * parseFrameHeader. parseFrameHeader checks the fixed fields, then reads the coded sample number,
 * the optional block-size and sample-rate bytes, and finally a CRC-8, in the order they sit in the
 * header. readFirstSampleNumber decodes only the coded number at the start of the input. Results
 * go out through a SampleNumberHolder.
 */
package unnamed;

import java.io.IOException;

public final class FlacFrameUtil {
    
    /**
     * Decodes the variable-length UTF-8-style coded number. A malformed sequence surfaces as
     * NumberFormatException and is reported as false, leaving the holder unchanged.
     */
    public static boolean readSampleNumber(final BitReader bitReader, final FlacStreamMetadata flacStreamMetadata, final boolean isBlockSizeVariable, final SampleNumberHolder sampleNumberHolder) {
        long sampleNumber;
        try {
            sampleNumber = bitReader.readUtf8EncodedLong();
        }
        catch (NumberFormatException ex) {
            return false;
        }
        // With a fixed block size the header holds a frame number, not a sample number
        if (!isBlockSizeVariable) {
            // For example, frame 10 with maxBlockSizeSamples 4096 becomes sample 40960.
            sampleNumber *= flacStreamMetadata.maxBlockSizeSamples;
        }
        sampleNumberHolder.sampleNumber = sampleNumber;
        return true;
    }
    
    /**
     * Only peeks, so the read position is never moved. On both paths the peek position is put back
     * where it was on entry. A mismatch costs just the two peeked bytes.
     */
    public static boolean peekFrameHeader(final ExtractorInput extractorInput, final FlacStreamMetadata flacStreamMetadata, final int frameStartMarker, final SampleNumberHolder sampleNumberHolder) throws IOException {
        final long peekPosition = extractorInput.getPeekPosition();
        final byte[] array = new byte[2];
        extractorInput.peekFully(array, 0, 2);
        // The two bytes are joined big-endian, so 0xFF then 0xF8 gives 0xFFF8 to compare with
        // frameStartMarker.
        if ((((array[0] & 0xFF) << 8 | (array[1] & 0xFF)) & 0xFFFFFFFF) != (long)frameStartMarker) {
            extractorInput.resetPeekPosition();
            extractorInput.advancePeekPosition((int)(peekPosition - extractorInput.getPosition()));
            return false;
        }
        final BitReader bitReader = new BitReader(16);
        System.arraycopy(array, 0, bitReader.getData(), 0, 2);
        // The header is at most 16 bytes: the 2 already peeked plus up to 14 read after them. The
        // reader's limit is set from what readFully returns.
        bitReader.setLimit(ExtractorInputUtil.readFully(extractorInput, bitReader.getData(), 2, 14));
        extractorInput.resetPeekPosition();
        // advancePeekPosition takes an offset, so the saved absolute peek position is made
        // relative to the current read position.
        extractorInput.advancePeekPosition((int)(peekPosition - extractorInput.getPosition()));
        return parseFrameHeader(bitReader, flacStreamMetadata, frameStartMarker, sampleNumberHolder);
    }
    
    /**
     * Peeks relative to the current read position, so that position must be at a frame start. The
     * code skips the sync byte, reads the second byte's blocking flag, then skips two more bytes
     * to reach the coded number. A fatal CodedIOException is thrown if that number can't be
     * decoded.
     */
    public static long readFirstSampleNumber(final ExtractorInput extractorInput, final FlacStreamMetadata flacStreamMetadata) throws IOException {
        extractorInput.resetPeekPosition();
        extractorInput.advancePeekPosition(1);
        final byte[] array = new byte[1];
        extractorInput.peekFully(array, 0, 1);
        final boolean isBlockSizeVariable = (array[0] & 0x1) == 0x1;
        extractorInput.advancePeekPosition(2);
        // The coded number takes up to 7 bytes when the block size is variable and up to 6 when it
        // is fixed.
        final int length = isBlockSizeVariable ? 7 : 6;
        final BitReader bitReader = new BitReader(length);
        bitReader.setLimit(ExtractorInputUtil.readFully(extractorInput, bitReader.getData(), 0, length));
        extractorInput.resetPeekPosition();
        final SampleNumberHolder sampleNumberHolder = new SampleNumberHolder();
        if (readSampleNumber(bitReader, flacStreamMetadata, isBlockSizeVariable, sampleNumberHolder)) {
            return sampleNumberHolder.sampleNumber;
        }
        throw CodedIOException.createFatal(null, null);
    }
    
    public static boolean parseFrameHeader(final BitReader bitReader, final FlacStreamMetadata flacStreamMetadata, final int frameStartMarker, final SampleNumberHolder sampleNumberHolder) {
        final int frameStartPosition = bitReader.getPosition();
        final long header = bitReader.readUnsignedInt();
        // The top 16 bits must equal frameStartMarker, so the marker includes the
        // blocking-strategy bit, which is then read again at bit 16.
        if (header >>> 16 != frameStartMarker) {
            return false;
        }
        final boolean isBlockSizeVariable = (header >> 16 & 0x1L) == 0x1L;
        // Layout of the low 16 bits: bits 12–15 block-size key, 8–11 sample-rate key, 4–7 channel
        // key, 1–3 bits-per-sample key, and bit 0 reserved.
        final int blockSizeKey = (int)(header >> 12 & 0xFL);
        final int sampleRateKey = (int)(header >> 8 & 0xFL);
        final int channelKey = (int)(header >> 4 & 0xFL);
        final int bitsPerSampleKey = (int)(header >> 1 & 0x7L);
        final boolean reservedBit = (header >> 0 & 0x1L) == 0x1L;
        if (!isChannelAssignmentValid(channelKey, flacStreamMetadata)) {
            return false;
        }
        if (!isBitsPerSampleValid(bitsPerSampleKey, flacStreamMetadata)) {
            return false;
        }
        if (reservedBit) {
            return false;
        }
        // These three reads must stay in this order: the coded number, any extra block-size bytes
        // and any extra sample-rate bytes follow one another in the bit stream.
        if (!readSampleNumber(bitReader, flacStreamMetadata, isBlockSizeVariable, sampleNumberHolder)) {
            return false;
        }
        if (!isBlockSizeValid(bitReader, flacStreamMetadata, blockSizeKey)) {
            return false;
        }
        if (!isSampleRateCodeValid(bitReader, flacStreamMetadata, sampleRateKey)) {
            return false;
        }
        // Runs last, because the CRC byte follows every other header field.
        return isCrc8Valid(bitReader, frameStartPosition);
    }
    
    public static boolean isBitsPerSampleValid(final int key, final FlacStreamMetadata flacStreamMetadata) {
        // Key 0 means the frame takes its bit depth from the stream metadata, so it always passes.
        return key == 0 || key == flacStreamMetadata.bitsPerSampleLookupKey;
    }
    
    public static boolean isBlockSizeValid(final BitReader bitReader, final FlacStreamMetadata flacStreamMetadata, final int key) {
        final int blockSize = getBlockSize(bitReader, key);
        return blockSize != -1 && blockSize <= flacStreamMetadata.maxBlockSizeSamples;
    }
    
    /**
     * Keys 0–7 mean key+1 independent channels, so key 1 must meet a 2-channel stream. Keys 8–10
     * are accepted only for 2 channels. Keys 11–15 are rejected.
     */
    public static boolean isChannelAssignmentValid(final int key, final FlacStreamMetadata flacStreamMetadata) {
        final boolean valid = true;
        if (key <= 7) {
            boolean result = valid;
            if (key != flacStreamMetadata.channels - 1) {
                result = false;
            }
            return result;
        }
        return key <= 10 && flacStreamMetadata.channels == 2 && valid;
    }
    
    public static boolean isCrc8Valid(final BitReader bitReader, final int frameStartPosition) {
        final int crc = bitReader.readUnsignedByte();
        final int position = bitReader.getPosition();
        // position - 1 leaves out the CRC byte just read, so the checksum covers the header from
        // its first byte up to the CRC.
        return crc == AndroidUtil.crc8(bitReader.getData(), frameStartPosition, position - 1, 0);
    }
    
    /**
     * Key 0 always passes. Keys 1–11 must equal the metadata's lookup key. Key 12 reads kHz from
     * one byte, key 13 reads Hz from 16 bits, and key 14 reads tens of Hz, so 4410 becomes 44100.
     * Key 15 fails.
     */
    public static boolean isSampleRateCodeValid(final BitReader bitReader, final FlacStreamMetadata flacStreamMetadata, final int key) {
        final int sampleRate = flacStreamMetadata.sampleRate;
        boolean matches = true;
        if (key != 0) {
            if (key <= 11) {
                if (key != flacStreamMetadata.sampleRateLookupKey) {
                    matches = false;
                }
                return matches;
            }
            if (key == 12) {
                return bitReader.readUnsignedByte() * 1000 == sampleRate;
            }
            if (key <= 14) {
                int value = bitReader.readUnsignedShort();
                if (key == 14) {
                    value *= 10;
                }
                return value == sampleRate;
            }
            return false;
        }
        return true;
    }
    
    /**
     * Keys 2–5 give 576, 1152, 2304 and 4608. Keys 6 and 7 read an 8- or 16-bit value stored minus
     * one. Keys 8–15 give 256 up to 32768. Key 0 returns -1.
     */
    public static int getBlockSize(final BitReader bitReader, final int key) {
        if (key == 1) {
            return 192;
        }
        if (key >= 2 && key <= 5) {
            return 576 << key - 2;
        }
        if (key == 6) {
            return bitReader.readUnsignedByte() + 1;
        }
        if (key == 7) {
            return bitReader.readUnsignedShort() + 1;
        }
        if (key >= 8 && key <= 15) {
            return 256 << key - 8;
        }
        return -1;
    }
    
    public static final class SampleNumberHolder
    {
        public long sampleNumber;
    }
}
