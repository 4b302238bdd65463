/*
 * Reads the two digits of an extension that starts at the end of the given start range and checks
 * their parity pattern against the value modulo 4. decodeRow wraps the digits in a DecodeResult
 * with two points: the middle of the start range and the offset where reading stopped. Both
 * methods reuse per-instance buffers, so calls on one instance must not overlap.
 */
package com.huawei.hms.scankit.codec;
import com.huawei.hms.scankit.p.AbstractUpcEanReader;
import com.huawei.hms.scankit.p.ab;

import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.huawei.hms.scankit.aiscan.common.DecodeResult;
import com.huawei.hms.scankit.aiscan.common.ReaderException;
import com.huawei.hms.scankit.aiscan.common.ResultPoint;
import com.huawei.hms.scankit.aiscan.common.ScanException;

/**
 * <br>
 * This class is used to support decoding the two-digit extension code for UPC-EAN.
 * This class does not detect the presence of the extension code.
 * <br>
 */
public final class UpcEanExtension2Support {

    private final int[] decodeMiddleCounters = new int[4];
    private final StringBuilder decodeRowStringBuffer = new StringBuilder();

    public UpcEanExtension2Support() {
    }

    public DecodeResult decodeRow(int rowNumber, ab row, int[] extensionStartRange)
        throws ScanException {
        StringBuilder result = decodeRowStringBuffer;
        // Clears the shared buffer so text from an earlier row does not remain.
        result.setLength(0);
        int end = decodeMiddle(row, extensionStartRange, result);
        String resultString = result.toString();
        ResultPoint[] resultPoints = {
            new ResultPoint((extensionStartRange[0] + extensionStartRange[1]) / 2.0f, rowNumber),
            new ResultPoint(end, rowNumber),
        };

        return new DecodeResult(
            resultString, null, resultPoints, BarcodeFormat.UPC_EAN_EXTENSION);
    }

    private int decodeMiddle(ab row, int[] startRange, StringBuilder resultString) throws ScanException {
        int[] counters = decodeMiddleCounters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = row.d();
        int rowOffset = startRange[1];

        int lgPatternFound = 0;

        // Stops after two digits, or sooner if rowOffset reaches end; the length check below
        // rejects the short case.
        for (int x = 0; x < 2 && rowOffset < end; x++) {
            int bestMatch = AbstractUpcEanReader.findClosestPattern(row, counters, rowOffset, AbstractUpcEanReader.reversedCodeTable);
            // bestMatch % 10 gives the digit, and a match at index 10 or above is counted as the
            // other parity.
            resultString.append((char) ('0' + bestMatch % 10));
            for (int counter : counters) {
                rowOffset += counter;
            }
            if (bestMatch >= 10) {
                // The first digit sets bit 1 and the second sets bit 0. Example: "34" gives 34 % 4
                // = 2, so only the first digit may match at index 10 or above.
                lgPatternFound |= 1 << (1 - x);
            }
            // The offset is moved on again only between the two digits, through row.c and then
            // row.b; after the last digit it stays just past that digit's counters.
            if (x != 1) {
                rowOffset = row.b(row.c(rowOffset));
            }
        }

        if (resultString.length() != 2) {
            throw ReaderException.getInstance();
        }

        // The parity pattern of the two digits must match their value modulo 4.
        try {
            if (Integer.parseInt(resultString.toString()) % 4 != lgPatternFound) {
                throw ReaderException.getInstance();
            }
        } catch (NumberFormatException e) {
            throw ReaderException.getInstance();
        }

        // decodeRow uses this offset as the x coordinate of the second result point.
        return rowOffset;
    }
}
