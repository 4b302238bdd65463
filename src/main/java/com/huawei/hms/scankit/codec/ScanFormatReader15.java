package com.huawei.hms.scankit.codec;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.huawei.hms.scankit.aiscan.common.DecodeResult;

/**
 * Article numbers: the digits of an EAN-8, EAN-13, UPC-A or UPC-E code.
 */
public final class ScanFormatReader15 extends BarcodeParser {
    @Override
    public HmsScan parseScan(DecodeResult result) {
        BarcodeFormat format = result.getFormat();
        if (format != BarcodeFormat.EAN_8 && format != BarcodeFormat.EAN_13 && format != BarcodeFormat.UPC_A
                && format != BarcodeFormat.UPC_E) {
            return null;
        }
        String raw = getRawText(result);
        if (raw.isEmpty() || !raw.chars().allMatch(Character::isDigit)) {
            return null;
        }
        return new HmsScan(result.getText(), toScanType(format), raw, HmsScan.ARTICLE_NUMBER_FORM,
                result.getRawBytes(), toPoints(result.getResultPoints()), null, null);
    }
}
