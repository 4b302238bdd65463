package com.huawei.hms.scankit.codec;

import com.huawei.hms.scankit.p.ab;
import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.huawei.hms.scankit.aiscan.common.DecodeHintType;
import com.huawei.hms.scankit.aiscan.common.DecodeResult;
import com.huawei.hms.scankit.aiscan.common.NotFoundException;
import com.huawei.hms.scankit.aiscan.common.ResultPoint;
import com.telnenor.security.StringDecrypter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Decodes one row as Codabar. The row becomes alternating white/black run lengths, and each
 * character is read from 7 of them, starting on a bar at an odd offset. The first and last
 * characters must both be one of the guard chars A to D.
 */
public final class CodabarReader extends AbstractBarcodeDetector {

    /**
     * Indexed in step with CHARACTER_ENCODINGS: an index returned by decodeDigit is turned into
     * its character by looking it up here.
     */
    public static final char[] ALPHABET = StringDecrypter.decrypt("}{s\u007fs").toCharArray();
    /**
     * Each value is a 7-bit pattern with the first element in bit 6 and the last in bit 0; a set
     * bit marks a wide element. For example, 0x003 means only the last two elements are wide.
     */
    public static final int[] CHARACTER_ENCODINGS = {0x003, 0x006, 0x009, 0x060, 0x012, 0x042, 0x021, 0x024,
            0x030, 0x048, 0x00c, 0x018, 0x045, 0x051, 0x054, 0x015, 0x01A, 0x029, 0x00B, 0x00E};

    /** Number of run lengths stored in counters */
    private int counterCount = 0;
    /** Widths of the alternating bars and spaces of the row */
    private int[] counters = new int[80];
    private int startX;

    private static final char[] guardChars = new char[] { 'A', 'B', 'C', 'D' };

    private final StringBuilder decodedChars = new StringBuilder(20);

    public CodabarReader() {
    }

    /**
     * Only odd offsets are tried because counters[0] is always the leading white run, so every
     * candidate starts on a bar. The white run in front must be at least half the 7-element width
     * (40 wide needs 20, using integer division), except for the first bar.
     */
    private int findStartPattern() throws NotFoundException {
        for (int i = 1; i < counterCount; i += 2) {
            int charOffset = decodeDigit(i);
            if (charOffset != -1 && contains(guardChars, ALPHABET[charOffset])) {
                // Look for whitespace before start pattern, >= 50% of width of start pattern
                // We make an exception if the whitespace is the first element.
                int patternSize = 0;
                // Cannot overrun: decodeDigit returns -1 unless i + 7 < counterCount.
                for (int j = i; j < i + 7; j++) {
                    patternSize += counters[j];
                }
                if (i == 1 || counters[i - 1] >= patternSize / 2) {
                    return i;
                }
            }
        }
        throw NotFoundException.getInstance();
    }

    /**
     * Groups the elements into k = 0 narrow bar, 1 narrow space, 2 wide bar and 3 wide space. A
     * narrow element must lie in [0, mid] and a wide one in [mid, 2 * wide average + 1.5 / count],
     * where mid is halfway between the narrow and wide averages.
     */
    private void validatePatterns(int start)  throws NotFoundException {
        // First, establish baselines for wide, narrow of space and bar
        float[] averages = new float[8]; // minimums in 0..3, maximums in 4..7
        int[] sums = new int[] { 0, 0, 0, 0 };
        int[] counts = new int[] { 0, 0, 0, 0 };
        int end = decodedChars.length() - 1;

        // First we just establish averages
        int barpos = start;
        for (int i = 0; i <= end; i++) {
            // decodedChars still holds table indices here, so this must run before decodeRow maps
            // them to ALPHABET.
            int pattern = CHARACTER_ENCODINGS[decodedChars.charAt(i)];
            for (int j = 6; j >= 0; j--) {
                // even j = bars, oddj = spaces
                int k = (j & 1) + ((pattern & 1) << 1);
                sums[k] += counters[barpos + j];
                counts[k]++;
                pattern >>= 1;
            }
            // 7 elements plus the gap to the next character.
            barpos += 8;
        }

        // Compute the allowed width range for each element type
        for (int i = 0; i < 2; i++) {
            averages[i] = 0.0f;
            averages[2 + i] = (((float) sums[i]) / counts[i] + ((float) sums[2 + i]) / counts[2 + i]) / 2.0f;
            averages[i + 4] = averages[2 + i];
            averages[6 + i] = ((float) sums[2 + i] * 2.0f + 1.5f ) / counts[2 + i];
        }

        // Now check each element individually
        barpos = start;
        for (int i = 0; i <= end; i++) {
            int pattern = CHARACTER_ENCODINGS[decodedChars.charAt(i)];
            for (int j = 6; j >= 0; j--) {
                // Even j = bars, odd j = spaces
                int k = (j & 1) + ((pattern & 1) << 1);
                float curCounter = counters[barpos + j];
                if (curCounter < averages[k] || curCounter > averages[4 + k]) {
                    throw NotFoundException.getInstance();
                }
                pattern >>= 1;
            }
            barpos += 8;
        }
    }

    @Override
    public DecodeResult decodeRow(int rowNumber, ab input, Map<DecodeHintType,?> hints) throws NotFoundException {
        // Clears run lengths left over from a longer previous row.
        Arrays.fill(counters, 0);
        setCounters(input);
        int[] start = decodePayload();
        int nextStart = start[0];
        int end = start[1];

        for (int i = 0; i < decodedChars.length(); i++) {
            decodedChars.setCharAt(i, ALPHABET[decodedChars.charAt(i)]);
        }
        char firstChar = decodedChars.charAt(0);
        if (!contains(guardChars, firstChar)) {
            throw NotFoundException.getInstance();
        }
        char lastChar = decodedChars.charAt(decodedChars.length() - 1);
        if (!contains(guardChars, lastChar)) {
            throw NotFoundException.getInstance();
        }
        if (decodedChars.length() <= 3) {
            // Almost surely a false positive ("start" + stop + at least one character)
            throw NotFoundException.getInstance();
        }


        // start goes to end - 1
        int runningCount = startX;
        // Left corner X co-ordinate is set to the left of the starting position.
        for (int i = 0; i < nextStart; i++) {
            runningCount += counters[i];
        }
        float left = (float) runningCount;
        // Stops at end - 2, the last bar of the stop character, so the gap after it is not
        // counted.
        for (int i = nextStart; i < end - 1; i++) {
            runningCount += counters[i];
        }
        String resultString = decodedChars.toString();

        // Compute for start/end position
        return new DecodeResult(resultString, null, new ResultPoint[] { new ResultPoint(left, rowNumber),
                new ResultPoint(runningCount, rowNumber) }, BarcodeFormat.CODABAR);
    }

    /**
     * Returns the table index for the 7 runs starting at j, or -1 when j + 7 >= counterCount or no
     * pattern matches. The threshold averages the distinct widths only, so repeated narrow runs
     * don't drag it down. For example, {1,1,3,1,1,3,1} gives a threshold of 2, which yields 0x012.
     */
    private int decodeDigit(int j) {
        int numCount = 0;
        int dif = 0;
        int end = j + 7;
        int[] counters = this.counters;

        if (end >= counterCount) {
            return -1;
        }

        Set set = new HashSet();
        for (int i = j;i < end; ++i) {
            set.add(counters[i]);
        }

        for (Integer integer : (Set<Integer>) set) {
            numCount += integer.intValue();
        }
        if (set.size() > 0) {
            // Average of the distinct widths separates wide from narrow elements
            int threshold = numCount / set.size();
            int mask = 128;

            for (int i = 0; i < 7; ++i) {
                mask >>= 1;
                if (counters[j + i] > threshold) {
                    dif = (dif | mask);
                }
            }
            for (int i = 0;i < CHARACTER_ENCODINGS.length; ++i) {
                if (CHARACTER_ENCODINGS[i] == dif) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Decodes until a guard char appears after the first character, or the counters run out.
     * Returns the start offset and the offset just past the stop character's gap.
     */
    private int[] decodePayload()  throws NotFoundException {
        // Start with start sequence
        int start = findStartPattern();
        decodedChars.setLength(0);
        int nextStart = start;
        boolean out = false;

        do {
            // Decode the next character
            int charOffset = decodeDigit(nextStart);
            if (charOffset == -1) {
                throw NotFoundException.getInstance();
            }
            // Report it because we know it's a valid character
            decodedChars.append((char) charOffset);
            // Each character takes up 8 spots, 4 bars and 4 spaces
            nextStart += 8;

            if (decodedChars.length() > 1 && contains(guardChars, ALPHABET[charOffset])) {
                out = true;
            } else {
                out = false;
            }
        } while (!out && nextStart < counterCount);

        int trailingSpace = counters[nextStart - 1];
        int lastPatternSize = 0;
        for (int i = -8; i < -1; i++) {
            lastPatternSize += counters[nextStart + i];
        }

        // Whitespace after the stop pattern must be at least half its width
        if (nextStart < counterCount) {
            if (trailingSpace < lastPatternSize / 2) {
                throw NotFoundException.getInstance();
            }
        }

        validatePatterns(start);

        return new int[]{ start, nextStart };
    }

    /**
     * Fills counters starting with the white run at the first unset bit and alternates colours
     * from there. startX makes counter sums absolute x positions. Throws when getNextUnset reports
     * no position inside the row.
     */
    private void setCounters(ab row)  throws NotFoundException {
        // Start from the first white (unset) bit
        counterCount = 0;
        int i = row.c(0);
        startX = i;
        int end = row.d();
        if (i >= end) {
            throw NotFoundException.getInstance();
        }
        boolean isWhite = true;
        int count = 0;
        while (i < end) {
            if (row.a(i) != isWhite) {
                count++;
            } else {
                addCounter(count);//add counter for extract barWidth
                count = 1;
                isWhite = !isWhite;
            }
            i++;
        }
        addCounter(count);
    }

    /**
     * Doubles the array as soon as it fills, so counterCount always stays below counters.length.
     */
    private void addCounter(int counter)  throws NotFoundException {
        try {
            counters[counterCount] = counter;
            counterCount++;
            if (counterCount >= counters.length) {//array full, double the counters length
                int[] temp = new int[counterCount * 2];
                System.arraycopy(counters, 0, temp, 0, counterCount);
                counters = temp;
            }
        } catch (NumberFormatException e) {
            throw NotFoundException.getInstance();
        }
    }

    /**
     * A null array contains nothing.
     */
    public static boolean contains(final char[] array, char j) {
        if (array != null) {
            for (final char c : array) {
                if (c == j) {
                    return true;
                }
            }
        }
        return false;
    }
}
