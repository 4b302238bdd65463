package com.huawei.hms.scankit.p;

import com.huawei.hms.scankit.aiscan.common.DecodeResult;
import com.huawei.hms.scankit.codec.BarcodeParser;
import com.huawei.hms.ml.scan.HmsScan;
import com.telnenor.security.StringDecrypter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses URL results.
 */
public final class UrlResultParser2 extends BarcodeParser {

    private static final Pattern g = Pattern.compile(StringDecrypter.decrypt("}{q|\u007f"), Pattern.CASE_INSENSITIVE);
    private static final Pattern h = Pattern.compile(StringDecrypter.decrypt("}{syx"), Pattern.CASE_INSENSITIVE);

    @Override
    public HmsScan parseScan(DecodeResult rawResult) {
        String value = BarcodeParser.getRawText(rawResult);
        if (!g.matcher(value).matches()) {
            return null;
        }
        final Matcher matcher = h.matcher(value);
        // When h also matches, the value is rebuilt from its first 4 characters, a fixed string
        // and group 1.
        if (matcher.matches()) {
            value = value.substring(0, 4) + StringDecrypter.decrypt("~zwt") + matcher.group(1);
        }
        value = BarcodeParser.trimTrailing(value);
        // A normalised value of exactly 7 characters is rejected.
        if (value.length() == 7) {
            return null;
        }
        HmsScan.LinkUrl linkUrl = new HmsScan.LinkUrl(StringDecrypter.decrypt("}x"), value);
        final HmsScan barcode;
        barcode = new HmsScan(rawResult.getText(), BarcodeParser.toScanType(rawResult.getFormat()), value, HmsScan.URL_FORM,
                rawResult.getRawBytes(),
                BarcodeParser.toPoints(rawResult.getResultPoints()), null,
                new com.huawei.hms.scankit.ParsedResult(linkUrl));
        return barcode;
    }
}
