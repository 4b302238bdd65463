package com.huawei.hms.scankit.p;

import com.huawei.hms.scankit.aiscan.common.DecodeResult;
import com.huawei.hms.scankit.aiscan.common.ScanException;
import com.huawei.hms.scankit.codec.UpcEanExtension2Support;

/**
 * Reads the 5- or 2-digit supplement that may follow a UPC/EAN code, starting at its guard
 * pattern after rowOffset.
 */
final class Eb {
    private static final int[] EXTENSION_START_PATTERN = {1, 1, 2};

    private final Db fiveDigits = new Db();
    private final UpcEanExtension2Support twoDigits = new UpcEanExtension2Support();

    public DecodeResult a(int rowNumber, ab row, int rowOffset) throws ScanException {
        int[] extensionStartRange = Fb.findPattern(row, rowOffset, false, EXTENSION_START_PATTERN);
        try {
            return fiveDigits.a(rowNumber, row, extensionStartRange);
        } catch (ScanException e) {
            return twoDigits.decodeRow(rowNumber, row, extensionStartRange);
        }
    }
}
