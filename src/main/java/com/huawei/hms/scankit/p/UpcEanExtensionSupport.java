package com.huawei.hms.scankit.p;

import com.huawei.hms.scankit.aiscan.common.DecodeResult;
import com.huawei.hms.scankit.aiscan.common.ScanException;
import com.huawei.hms.scankit.codec.UpcEanExtension2Support;

/**
 * Reads the 5- or 2-digit supplement that may follow a UPC/EAN code, starting at its guard
 * pattern after rowOffset.
 */
final class UpcEanExtensionSupport {
    private static final int[] EXTENSION_START_PATTERN = {1, 1, 2};

    private final UpcEanExtension5Support fiveDigits = new UpcEanExtension5Support();
    private final UpcEanExtension2Support twoDigits = new UpcEanExtension2Support();

    public DecodeResult decodeRow(int rowNumber, ab row, int rowOffset) throws ScanException {
        int[] extensionStartRange = AbstractUpcEanReader.findPattern(row, rowOffset, false, EXTENSION_START_PATTERN);
        try {
            return fiveDigits.decodeRow(rowNumber, row, extensionStartRange);
        } catch (ScanException e) {
            return twoDigits.decodeRow(rowNumber, row, extensionStartRange);
        }
    }
}
