/*
 * Recognizes ISBN codes in EAN-13 barcodes. A result must be in EAN-13 format, be exactly 13
 * characters long and start with one of two prefixes returned by StringDecrypter. If any check
 * fails, null is returned.
 */
package com.huawei.hms.scankit.codec;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.huawei.hms.scankit.aiscan.common.DecodeResult;
import com.telnenor.security.StringDecrypter;

// ISBN parser
public final class IsbnParser extends BarcodeParser {

    @Override
    public HmsScan parseScan(DecodeResult result) {
        if (BarcodeParser.toScanType(result.getFormat()) != HmsScanBase.EAN13_SCAN_TYPE) {
            return null;
        }

        String number = BarcodeParser.getRawText(result);
        // The length is checked before the prefixes, so for example a 12-character text returns
        // null here.
        if (number.length() != 13) {
            return null;
        }

        if (!number.startsWith(StringDecrypter.decrypt("}{pyy")) && !number.startsWith(StringDecrypter.decrypt("}{pyx"))) {
            return null;
        }

        // The raw text is used as the ISBN number, tagged with ISBN_NUMBER_FORM, and no parsed
        // detail object is attached.
        return new HmsScan(result.getText(), BarcodeParser.toScanType(result.getFormat()),
            number, HmsScan.ISBN_NUMBER_FORM, result.getRawBytes(), BarcodeParser.toPoints(result.getResultPoints()), null, null);
    }
}
