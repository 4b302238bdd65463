package com.huawei.hms.scankit.codec;

import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.huawei.hms.scankit.aiscan.common.ReaderException;
import com.huawei.hms.scankit.aiscan.common.ScanException;
import com.huawei.hms.scankit.p.AbstractUpcEanReader;
import com.huawei.hms.scankit.p.ab;

/**
 * EAN-13 reader: six digits in L or G patterns, whose parities give the first digit, then six
 * in R patterns.
 */
public final class EanReader extends AbstractUpcEanReader {
    /** Parities of digits 2 to 7 (bit set for a G pattern) for each first digit. */
    public static final int[] FIRST_DIGIT_ENCODINGS = {0x00, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A};

    private final int[] decodeMiddleCounters = new int[4];

    @Override
    public int decodeMiddle(ab row, int[] startRange, StringBuilder result) throws ScanException {
        int[] counters = decodeMiddleCounters;
        int end = row.d();
        int rowOffset = startRange[1];
        int lgPatternFound = 0;
        for (int x = 0; x < 6 && rowOffset < end; x++) {
            int bestMatch = findClosestPattern(row, counters, rowOffset, reversedCodeTable);
            result.append((char) ('0' + bestMatch % 10));
            for (int counter : counters) {
                rowOffset += counter;
            }
            if (bestMatch >= 10) {
                lgPatternFound |= 1 << (5 - x);
            }
        }
        result.insert(0, (char) ('0' + firstDigit(lgPatternFound)));
        rowOffset = findPattern(row, rowOffset, true, MIDDLE_PATTERN)[1];
        for (int x = 0; x < 6 && rowOffset < end; x++) {
            int bestMatch = findClosestPattern(row, counters, rowOffset, L_PATTERNS);
            result.append((char) ('0' + bestMatch));
            for (int counter : counters) {
                rowOffset += counter;
            }
        }
        return rowOffset;
    }

    private static int firstDigit(int lgPatternFound) throws ReaderException {
        for (int d = 0; d < 10; d++) {
            if (lgPatternFound == FIRST_DIGIT_ENCODINGS[d]) {
                return d;
            }
        }
        throw ReaderException.getInstance();
    }

    @Override
    public BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.EAN_13;
    }

    @Override
    public boolean isValidQuietZone(int patternStart, int patternEnd, ab row) {
        return row.a(patternEnd, patternEnd + (patternEnd - patternStart), false, false);
    }

    /** The symbol spans 95 modules, the guards 6 of them. */
    @Override
    public boolean patternsMatch(int[] startPattern, int[] endPattern) {
        return modulesMatch(startPattern, endPattern, 95);
    }

    static boolean modulesMatch(int[] startPattern, int[] endPattern, int modules) {
        double unitBarWidth = (startPattern[1] - startPattern[0] + (endPattern[1] - endPattern[0])) / 6.0;
        long ratio = Math.round((endPattern[1] - startPattern[0]) / unitBarWidth);
        return Math.abs(ratio - modules) <= 5;
    }
}
