/*
 * Parses audio frame headers in four layouts told apart by the first byte: 16-bit or 14-bit words,
 * each plain or byte-swapped. The size helpers read bit fields at per-layout byte offsets.
 * toBitReader turns any layout into one plain bit stream, so buildAudioFormat can read fields at
 * fixed bit positions and look them up in the tables.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Utility methods for parsing audio frame headers.
 */
public final class AudioFrameParser {

    /**
     * Indexed by the 6-bit mode field in buildAudioFormat to give a channel count; modes 16 to 63
     * fall past the end and give -1 there.
     */
    public static final int[] SAMPLE_COUNTS =
            new int[] {1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8};
    /**
     * Its 16 entries cover every 4-bit index; -1 marks indices with no rate.
     */
    public static final int[] SAMPLE_RATES =
            new int[] {
                    -1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000, 24000, 48000, -1, -1
            };
    /**
     * Its 29 entries cover 5-bit indices 0 to 28; indices 29 to 31 give -1 in buildAudioFormat.
     */
    public static final int[] BITRATES =
            new int[] {
                    64,
                    112,
                    128,
                    192,
                    224,
                    256,
                    384,
                    448,
                    512,
                    640,
                    768,
                    896,
                    1024,
                    1152,
                    1280,
                    1536,
                    1920,
                    2048,
                    2304,
                    2560,
                    2688,
                    2816,
                    2823,
                    2944,
                    3072,
                    3840,
                    4096,
                    6144,
                    7680
            };

    /**
     * Joins 2, 8 and 4 bits from three layout-specific header bytes and adds one. For 14-bit
     * layouts the result is scaled by 16/14, e.g. 1024 becomes 1024 * 16 / 14 = 1170 with integer
     * division.
     */
    public static int getFrameSampleCount(byte[] frame) {
        int size;
        boolean uses14BitWords = false;
        switch (frame[0]) {
            case (byte) 0xFE: // 16 bits, byte-swapped.
                // Same field as the default case with each byte pair swapped: offsets 5, 6, 7
                // become 4, 7, 6.
                size = (((frame[4] & 0x03) << 12) | ((frame[7] & 0xFF) << 4) | ((frame[6] & 0xF0) >> 4)) + 1;
                break;
            case (byte) 0xFF: // 14 bits, byte-swapped.
                size = (((frame[7] & 0x03) << 12) | ((frame[6] & 0xFF) << 4) | ((frame[9] & 0x3C) >> 2)) + 1;
                uses14BitWords = true;
                break;
            case (byte) 0x1F: // 14 bits.
                size = (((frame[6] & 0x03) << 12) | ((frame[7] & 0xFF) << 4) | ((frame[8] & 0x3C) >> 2)) + 1;
                uses14BitWords = true;
                break;
            default: // 16 bits.
                size = (((frame[5] & 0x03) << 12) | ((frame[6] & 0xFF) << 4) | ((frame[7] & 0xF0) >> 4)) + 1;
                break;
        }
        // Sizes counted in 14-bit words are scaled to 16-bit words.
        return uses14BitWords ? size * 16 / 14 : size;
    }

    public static BitReader toBitReader(byte[] buffer) {
        BitReader bitReader;
        // The plain 16-bit layout, first byte 127, is read straight from the caller's buffer;
        // every other layout is reworked on a copy, leaving the caller's array unchanged.
        if (buffer[0] == 127) {
            bitReader = new BitReader(buffer);
        } else {
            byte[] copy = Arrays.copyOf(buffer, buffer.length);
            if (isScrambled(copy)) {
                for (int i = 0; i < copy.length - 1; i += 2) {
                    byte temp = copy[i];
                    copy[i] = copy[i + 1];
                    copy[i + 1] = temp;
                }
            }
            bitReader = new BitReader(copy);
            // After the swap, both 14-bit layouts start with 31, so this one path repacks both.
            if (copy[0] == 31) {
                // Packs the 14-bit words into a contiguous bit stream.
                BitReader source = new BitReader(copy);
                // Each 16-bit word holds 2 leading bits and a 14-bit payload; only the payloads
                // are written, so 8 words yield 112 contiguous bits.
                while (source.bitsLeft() >= 16) {
                    source.skipBits(2);
                    bitReader.putBits(source.readBits(14), 14);
                }
            }
            bitReader.reset(copy);
        }
        return bitReader;
    }

    /**
     * Joins 7 bits from two layout-specific header bytes, adds one and multiplies by 32; absolute
     * get calls leave the buffer position unchanged.
     */
    public static int getFrameSize(ByteBuffer buffer) {
        int position = buffer.position();
        int highBits;
        int lowBits;
        switch (buffer.get(position)) {
            case (byte) 0xFE: // 16 bits, byte-swapped.
                highBits = (buffer.get(position + 5) & 0x01) << 6;
                lowBits = buffer.get(position + 4) & 0xFC;
                break;
            case (byte) 0xFF: // 14 bits, byte-swapped.
                highBits = (buffer.get(position + 4) & 0x07) << 4;
                lowBits = buffer.get(position + 7) & 0x3C;
                break;
            case (byte) 0x1F: // 14 bits.
                highBits = (buffer.get(position + 5) & 0x07) << 4;
                lowBits = buffer.get(position + 6) & 0x3C;
                break;
            default: // 16 bits.
                highBits = (buffer.get(position + 4) & 0x01) << 6;
                lowBits = buffer.get(position + 5) & 0xFC;
                break;
        }
        // Example: highBits 0 and lowBits 0xFC give (63 | 0) + 1 = 64, and 64 * 32 = 2048.
        return (((lowBits >> 2) | highBits) + 1) * 32;
    }

    /**
     * Same fields and formula as getFrameSize, read from an array whose frame starts at index 0.
     */
    public static int getFrameSizeFromBytes(byte[] frame) {
        int highBits;
        int lowBits;
        switch (frame[0]) {
            case (byte) 0xFE: // 16 bits, byte-swapped.
                highBits = (frame[5] & 0x01) << 6;
                lowBits = frame[4] & 0xFC;
                break;
            case (byte) 0xFF: // 14 bits, byte-swapped.
                highBits = (frame[4] & 0x07) << 4;
                lowBits = frame[7] & 0x3C;
                break;
            case (byte) 0x1F: // 14 bits.
                highBits = (frame[5] & 0x07) << 4;
                lowBits = frame[6] & 0x3C;
                break;
            default: // 16 bits.
                highBits = (frame[4] & 0x01) << 6;
                lowBits = frame[5] & 0xFC;
                break;
        }
        return (((lowBits >> 2) | highBits) + 1) * 32;
    }

    /**
     * Builds a format from the header of the given frame.
     *
     * @param buffer Contains the frame to parse.
     */
    public static Credentials buildAudioFormat(
            byte[] buffer, String trackId, String language, CueMetadata drmInitData) {
        BitReader reader = toBitReader(buffer);

        // The normalised stream is read at fixed offsets: 60 skipped bits, a 6-bit mode, a 4-bit
        // rate index, a 5-bit bitrate index, 10 skipped bits and a 2-bit flag.
        reader.skipBits(60);
        int amodeIndex = reader.readBits(6);
        int channelCount = amodeIndex < SAMPLE_COUNTS.length ? SAMPLE_COUNTS[amodeIndex] : -1;
        int sfreq = reader.readBits(4);
        int sampleRate = SAMPLE_RATES[sfreq];
        int rateIndex = reader.readBits(5);
        int bitrate;
        if (rateIndex >= BITRATES.length) {
            bitrate = -1;
        } else {
            // Scales the table value by 1000 and halves it, e.g. index 3 gives 192 * 1000 / 2 =
            // 96000.
            bitrate = BITRATES[rateIndex] * 1000;
            bitrate = bitrate / 2;
        }
        reader.skipBits(10);
        // A nonzero 2-bit field adds one channel unless the count is already -1.
        if (reader.readBits(2) > 0 && channelCount != -1) {
            channelCount += 1;
        }

        return new Credentials.Builder()
                .setId(trackId)
                .setTypeName(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rt|y"))
                .setBitrate(bitrate)
                .setChannelCount(channelCount)
                .setSampleRate(sampleRate)
                .setCueMetadata(drmInitData)
                .setLanguage(language)
                .build();
    }

    public static boolean isScrambled(byte[] syncWord) {
        return (syncWord[0] == (byte) 0xFE) || (syncWord[0] == (byte) 0xFF);
    }

    public static boolean isSyncWord(int word) {
        // Each value's top byte is the first-byte tag of one layout, in the same order as the
        // switch cases above.
        return word == 0x7FFE8001
                || word == 0xFE7F0180
                || word == 0x1FFFE800
                || word == 0xFF1F00E8;
    }
}
