/*
 * Decodes UPC-A by passing every decode path to an internal EanReader. It accepts only results
 * whose text begins with '0' and returns them with that zero removed and the format set to UPC_A.
 * The quiet-zone and guard-pattern width checks are overridden here rather than delegated.
 */
package com.huawei.hms.scankit.codec;
import com.huawei.hms.scankit.p.AbstractUpcEanReader;
import com.huawei.hms.scankit.p._a;
import com.huawei.hms.scankit.p.ab;

import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.huawei.hms.scankit.aiscan.common.DecodeHintType;
import com.huawei.hms.scankit.aiscan.common.DecodeResult;
import com.huawei.hms.scankit.aiscan.common.ReaderException;
import com.huawei.hms.scankit.aiscan.common.ScanException;

import java.util.Map;

/**
 * Implements decoding of the UPC-A format.
 * <br>
 */
public final class UpcAReader extends AbstractUpcEanReader {
    private final AbstractUpcEanReader ean13Reader = new EanReader();

    public UpcAReader() {
    }

    @Override
    public DecodeResult decodeRow(int rowNumber, ab row, int[] startGuardRange, Map<DecodeHintType, ?> hints)
        throws ScanException {
        return maybeReturnResult(ean13Reader.decodeRow(rowNumber, row, startGuardRange, hints));
    }

    @Override
    public boolean isValidQuietZone(int startQ, int stopQ, ab row) {
        // The range checked starts at stopQ and is as wide as the span from startQ to stopQ.
        return row.a(stopQ, stopQ + stopQ - startQ, false, false);
    }

    @Override
    public DecodeResult decodeRow(int rowNumber, ab row, Map<DecodeHintType, ?> hints)
        throws ScanException {
        return maybeReturnResult(ean13Reader.decodeRow(rowNumber, row, hints));
    }

    @Override
    public DecodeResult decode(_a image, Map<DecodeHintType, ?> hints)
        throws ScanException {
        return maybeReturnResult(ean13Reader.decode(image, hints));
    }

    @Override
    public BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.UPC_A;
    }

    @Override
    public int decodeMiddle(ab row, int[] startRange, StringBuilder resultString)
        throws ScanException {
        // Returns the delegate's end offset unchanged and leaves the leading zero in resultString;
        // only the decode paths strip it.
        return ean13Reader.decodeMiddle(row, startRange, resultString);
    }

    // A UPC-A code is an EAN-13 code with a leading zero; the zero is stripped from the text.
    private static DecodeResult maybeReturnResult(DecodeResult result)
        throws ScanException {
        String text = result.getText();
        // For example, "0036000291452" becomes "036000291452", while "5901234123457" throws
        // ReaderException, so EAN-13 codes outside UPC-A are rejected.
        if (text.charAt(0) == '0') {
            // Only text, result points and format carry over; the second argument is passed as
            // null.
            return new DecodeResult(text.substring(1), null, result.getResultPoints(), BarcodeFormat.UPC_A);
        } else {
            throw ReaderException.getInstance();
        }
    }

    @Override
    public boolean patternsMatch(int[] pattern0, int[] pattern2) throws ScanException {
        // The combined width of both patterns divided by 6 gives the estimated unit width.
        double unitBarWidth = (pattern0[1] - pattern0[0] + (pattern2[1] - pattern2[0])) / 6.0;
        int stopWidth = pattern2[1] - pattern0[0];
        int ratio = (int) Math.round(stopWidth / unitBarWidth);
        // Example: patterns [0,3] and [110,113] give a unit of (3+3)/6 = 1, a stopWidth of 113 and
        // a ratio of 113, which matches; any ratio from 108 to 118 is accepted.
        return Math.abs(ratio - 113) <= 5;
    }

}
