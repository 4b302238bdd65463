package unnamed;

import java.util.Arrays;
import java.util.Map;

/**
 * Reads the UPC/EAN family of one-dimensional barcodes from a row of black (set) and white bits:
 * a start guard, the digits of the subclass's layout, an end guard, then a check digit.
 */
public abstract class UpcEanReader {
    /** Largest average and largest single bar deviation from the pattern, in module widths. */
    public static final float MAX_AVG_VARIANCE = 0.48f;
    public static final float MAX_INDIVIDUAL_VARIANCE = 0.7f;

    public static final int[] startEndPattern = {1, 1, 1};
    public static final int[] middlePattern = {1, 1, 1, 1, 1};
    /** Bar widths of the digits 0 to 9 in odd parity (the "L" code). */
    public static final int[][] lPatterns = {
            {3, 2, 1, 1}, {2, 2, 2, 1}, {2, 1, 2, 2}, {1, 4, 1, 1}, {1, 1, 3, 2},
            {1, 2, 3, 1}, {1, 1, 1, 4}, {1, 3, 1, 2}, {1, 2, 1, 3}, {3, 1, 1, 2}
    };
    /** The L patterns, then the same digits in even parity (the "G" code, L reversed). */
    public static final int[][] lAndGPatterns = new int[20][];

    static {
        System.arraycopy(lPatterns, 0, lAndGPatterns, 0, 10);
        for (int i = 10; i < 20; i++) {
            int[] widths = lPatterns[i - 10];
            int[] reversed = new int[widths.length];
            for (int j = 0; j < widths.length; j++) {
                reversed[j] = widths[widths.length - j - 1];
            }
            lAndGPatterns[i] = reversed;
        }
    }

    public abstract BarcodeFormat getBarcodeFormat();

    /** Decodes the digits after the start guard into result; returns the offset after them. */
    public abstract int decodeMiddle(BitVector row, int[] startRange, StringBuilder result) throws DecodeFailure;

    public DecodeResult decode(BinaryBitmap image) throws DecodeFailure, FormatFailure {
        return decode(image, null);
    }

    /** Tries rows from the middle of the image outwards, each left to right. */
    public DecodeResult decode(BinaryBitmap image, Map<DecodeHint, ?> hints) throws DecodeFailure, FormatFailure {
        int height = image.getHeight();
        int middle = height / 2;
        int step = Math.max(1, height >> 5);
        BitVector row = null;
        for (int x = 0; x < height; x++) {
            int offset = step * ((x + 1) / 2);
            int rowNumber = (x & 1) == 0 ? middle + offset : middle - offset;
            if (rowNumber < 0 || rowNumber >= height) {
                break;
            }
            row = image.getBlackRow(rowNumber, row);
            try {
                return decodeRow(rowNumber, row, hints);
            } catch (DecodeFailure | ChecksumException e) {
                // This row holds no readable code; try the next one.
            }
        }
        throw DecodeFailure.getInstance();
    }

    public DecodeResult decodeRow(int rowNumber, BitVector row, Map<DecodeHint, ?> hints)
            throws DecodeFailure, FormatFailure, ChecksumException {
        return decodeRow(rowNumber, row, findStartGuardPattern(row), hints);
    }

    public DecodeResult decodeRow(int rowNumber, BitVector row, int[] startGuardRange, Map<DecodeHint, ?> hints)
            throws DecodeFailure, FormatFailure, ChecksumException {
        StringBuilder result = new StringBuilder(20);
        int endStart = decodeMiddle(row, startGuardRange, result);
        int[] endRange = findGuardPattern(row, endStart, false, startEndPattern);
        // The end guard needs a quiet zone after it at least as wide as the guard.
        int end = endRange[1];
        int quietEnd = end + (end - endRange[0]);
        if (quietEnd >= row.getSize() || !row.rangeMatches(end, quietEnd, false)) {
            throw DecodeFailure.getInstance();
        }
        String text = result.toString();
        if (text.length() < 8) {
            throw FormatFailure.getInstance();
        }
        if (!checkChecksum(text)) {
            throw ChecksumException.getInstance();
        }
        float left = (startGuardRange[1] + startGuardRange[0]) / 2.0f;
        float right = (endRange[1] + endRange[0]) / 2.0f;
        return new DecodeResult(text, null,
                new Item[] {new Item(left, rowNumber), new Item(right, rowNumber)}, getBarcodeFormat());
    }

    public boolean checkChecksum(String s) throws FormatFailure {
        int length = s.length();
        if (length == 0) {
            return false;
        }
        int check = Character.digit(s.charAt(length - 1), 10);
        return getStandardChecksum(s.subSequence(0, length - 1)) == check;
    }

    /** The check digit of the digits: odd positions from the right weigh 3, the others 1. */
    public static int getStandardChecksum(CharSequence s) throws FormatFailure {
        int length = s.length();
        int sum = 0;
        for (int i = length - 1; i >= 0; i -= 2) {
            int digit = s.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                throw FormatFailure.getInstance();
            }
            sum += digit;
        }
        sum *= 3;
        for (int i = length - 2; i >= 0; i -= 2) {
            int digit = s.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                throw FormatFailure.getInstance();
            }
            sum += digit;
        }
        return (1000 - sum) % 10;
    }

    /** Finds a start guard that has white before it at least as wide as itself. */
    public static int[] findStartGuardPattern(BitVector row) throws DecodeFailure {
        int[] counters = new int[startEndPattern.length];
        int nextStart = 0;
        while (true) {
            Arrays.fill(counters, 0);
            int[] startRange = findGuardPattern(row, nextStart, false, startEndPattern, counters);
            int start = startRange[0];
            nextStart = startRange[1];
            int quietStart = start - (nextStart - start);
            if (quietStart >= 0 && row.rangeMatches(quietStart, start, false)) {
                return startRange;
            }
        }
    }

    public static int[] findGuardPattern(BitVector row, int rowOffset, boolean whiteFirst, int[] pattern) throws DecodeFailure {
        return findGuardPattern(row, rowOffset, whiteFirst, pattern, new int[pattern.length]);
    }

    /** The [start, end) of the first run of bars from rowOffset that matches the pattern. */
    public static int[] findGuardPattern(BitVector row, int rowOffset, boolean whiteFirst, int[] pattern, int[] counters)
            throws DecodeFailure {
        int width = row.getSize();
        rowOffset = whiteFirst ? row.nextClearBit(rowOffset) : row.nextSetBit(rowOffset);
        int counterPosition = 0;
        int patternStart = rowOffset;
        int patternLength = pattern.length;
        boolean isWhite = whiteFirst;
        for (int x = rowOffset; x < width; x++) {
            if (row.get(x) != isWhite) {
                counters[counterPosition]++;
            } else {
                if (counterPosition == patternLength - 1) {
                    if (patternMatchVariance(counters, pattern, MAX_INDIVIDUAL_VARIANCE) < MAX_AVG_VARIANCE) {
                        return new int[] {patternStart, x};
                    }
                    patternStart += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
                    counters[counterPosition - 1] = 0;
                    counters[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        throw DecodeFailure.getInstance();
    }

    /** The digit whose pattern best matches the bars at rowOffset; counters get their widths. */
    public static int decodeDigit(BitVector row, int[] counters, int rowOffset, int[][] patterns) throws DecodeFailure {
        recordPattern(row, rowOffset, counters);
        float bestVariance = MAX_AVG_VARIANCE;
        int bestMatch = -1;
        for (int i = 0; i < patterns.length; i++) {
            float variance = patternMatchVariance(counters, patterns[i], MAX_INDIVIDUAL_VARIANCE);
            if (variance < bestVariance) {
                bestVariance = variance;
                bestMatch = i;
            }
        }
        if (bestMatch < 0) {
            throw DecodeFailure.getInstance();
        }
        return bestMatch;
    }

    /** Fills counters with the widths of the next counters.length runs from start. */
    public static void recordPattern(BitVector row, int start, int[] counters) throws DecodeFailure {
        int numCounters = counters.length;
        Arrays.fill(counters, 0);
        int end = row.getSize();
        if (start >= end) {
            throw DecodeFailure.getInstance();
        }
        boolean isWhite = !row.get(start);
        int counterPosition = 0;
        int i = start;
        while (i < end) {
            if (row.get(i) != isWhite) {
                counters[counterPosition]++;
            } else {
                if (++counterPosition == numCounters) {
                    break;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
            i++;
        }
        if (!(counterPosition == numCounters || (counterPosition == numCounters - 1 && i == end))) {
            throw DecodeFailure.getInstance();
        }
    }

    /** Average deviation of the bar widths from the pattern, scaled to the pattern's width. */
    public static float patternMatchVariance(int[] counters, int[] pattern, float maxIndividualVariance) {
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < counters.length; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        if (total < patternLength) {
            return Float.POSITIVE_INFINITY;
        }
        float unitBarWidth = (float) total / patternLength;
        maxIndividualVariance *= unitBarWidth;
        float totalVariance = 0.0f;
        for (int x = 0; x < counters.length; x++) {
            float variance = Math.abs(counters[x] - pattern[x] * unitBarWidth);
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        return totalVariance / total;
    }
}
