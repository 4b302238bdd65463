package com.huawei.hms.scankit.codec;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.scankit.ParsedResult;
import com.huawei.hms.scankit.aiscan.common.DecodeResult;

import java.util.Locale;

/**
 * SMS codes: "sms:" or "smsto:" (upper or lower case), the number, then the message after "?body="
 * or after a colon.
 */
public final class ScanFormatReader4 extends BarcodeParser {
    @Override
    public HmsScan parseScan(DecodeResult result) {
        String raw = getRawText(result);
        String lower = raw.toLowerCase(Locale.ROOT);
        String rest;
        if (lower.startsWith("smsto:")) {
            rest = raw.substring(6);
        } else if (lower.startsWith("sms:")) {
            rest = raw.substring(4);
        } else {
            return null;
        }
        String number = rest;
        String body = "";
        int query = rest.indexOf("?body=");
        int colon = rest.indexOf(':');
        if (query >= 0) {
            number = rest.substring(0, query);
            body = rest.substring(query + 6);
        } else if (colon >= 0) {
            number = rest.substring(0, colon);
            body = rest.substring(colon + 1);
        }
        if (number.isEmpty()) {
            return null;
        }
        return new HmsScan(result.getText(), toScanType(result.getFormat()), number, HmsScan.SMS_FORM,
                result.getRawBytes(), toPoints(result.getResultPoints()), null,
                new ParsedResult(new HmsScan.SmsContent(number, body)));
    }
}
