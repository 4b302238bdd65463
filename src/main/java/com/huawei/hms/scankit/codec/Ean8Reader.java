package com.huawei.hms.scankit.codec;

import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.huawei.hms.scankit.aiscan.common.ReaderException;
import com.huawei.hms.scankit.aiscan.common.ScanException;
import com.huawei.hms.scankit.p.AbstractUpcEanReader;
import com.huawei.hms.scankit.p.ab;

/**
 * EAN-8 reader: four digits in L patterns, the middle guard, four in R patterns.
 */
public final class Ean8Reader extends AbstractUpcEanReader {
    private final int[] decodeMiddleCounters = new int[4];

    @Override
    public int decodeMiddle(ab row, int[] startRange, StringBuilder result) throws ScanException {
        int[] counters = decodeMiddleCounters;
        int end = row.d();
        int rowOffset = startRange[1];
        for (int x = 0; x < 4 && rowOffset < end; x++) {
            result.append((char) ('0' + findClosestPattern(row, counters, rowOffset, L_PATTERNS)));
            for (int counter : counters) {
                rowOffset += counter;
            }
        }
        rowOffset = findPattern(row, rowOffset, true, MIDDLE_PATTERN)[1];
        for (int x = 0; x < 4 && rowOffset < end; x++) {
            result.append((char) ('0' + findClosestPattern(row, counters, rowOffset, L_PATTERNS)));
            for (int counter : counters) {
                rowOffset += counter;
            }
        }
        return rowOffset;
    }

    @Override
    public BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.EAN_8;
    }

    @Override
    public boolean isValidQuietZone(int patternStart, int patternEnd, ab row) {
        return row.a(patternEnd, patternEnd + (patternEnd - patternStart), false, false);
    }

    /** The symbol spans 67 modules, the guards 6 of them. */
    @Override
    public boolean patternsMatch(int[] startPattern, int[] endPattern) {
        return EanReader.modulesMatch(startPattern, endPattern, 67);
    }
}
