package unnamed;

/** The STREAMINFO block of a FLAC stream: block and frame sizes, sample rate, channels, sample count. */
public final class FlacStreamMetadata {
    public static final long TIME_UNSET = -9223372036854775807L;

    public final int minBlockSizeSamples;
    public final int maxBlockSizeSamples;
    public final int minFrameSize;
    public final int maxFrameSize;
    public final int sampleRate;
    /** The frame-header code of the sample rate, -1 when it has none. */
    public final int sampleRateLookupKey;
    public final int channels;
    public final int bitsPerSample;
    /** The frame-header code of the sample size, -1 when it has none. */
    public final int bitsPerSampleLookupKey;
    public final long totalSamples;

    /** Parses the 34-byte STREAMINFO block at offset. */
    public FlacStreamMetadata(byte[] data, int offset) {
        BitReader reader = new BitReader(data);
        reader.setPosition(offset);
        minBlockSizeSamples = reader.readBits(16);
        maxBlockSizeSamples = reader.readBits(16);
        minFrameSize = reader.readBits(24);
        maxFrameSize = reader.readBits(24);
        sampleRate = reader.readBits(20);
        sampleRateLookupKey = getSampleRateLookupKey(sampleRate);
        channels = reader.readBits(3) + 1;
        bitsPerSample = reader.readBits(5) + 1;
        bitsPerSampleLookupKey = getBitsPerSampleLookupKey(bitsPerSample);
        totalSamples = ((long) reader.readBits(4) << 32) | (reader.readBits(32) & 0xFFFFFFFFL);
    }

    /** The sample at a time, within the stream. */
    public long getSampleNumber(long timeUs) {
        long sampleNumber = timeUs * sampleRate / 1000000L;
        return AndroidUtil.constrainValue(sampleNumber, 0, totalSamples - 1);
    }

    public long getDurationUs() {
        return totalSamples == 0 ? TIME_UNSET : totalSamples * 1000000L / sampleRate;
    }

    /** The mean frame size, or an estimate from the block size when the frame sizes are unknown. */
    public long getApproxBytesPerFrame() {
        if (maxFrameSize > 0) {
            return ((long) maxFrameSize + minFrameSize) / 2 + 1;
        }
        long blockSize = minBlockSizeSamples == maxBlockSizeSamples && minBlockSizeSamples > 0 ? minBlockSizeSamples : 4096;
        return blockSize * channels * bitsPerSample / 8 + 64;
    }

    public static int getSampleRateLookupKey(int sampleRate) {
        switch (sampleRate) {
            case 88200: return 1;
            case 176400: return 2;
            case 192000: return 3;
            case 8000: return 4;
            case 16000: return 5;
            case 22050: return 6;
            case 24000: return 7;
            case 32000: return 8;
            case 44100: return 9;
            case 48000: return 10;
            case 96000: return 11;
            default: return -1;
        }
    }

    public static int getBitsPerSampleLookupKey(int bitsPerSample) {
        switch (bitsPerSample) {
            case 8: return 1;
            case 12: return 2;
            case 16: return 4;
            case 20: return 5;
            case 24: return 6;
            default: return -1;
        }
    }
}
