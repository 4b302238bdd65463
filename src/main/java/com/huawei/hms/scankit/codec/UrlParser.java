/*
 * Accepts a barcode whose whole non-empty raw text matches a case-insensitive URL pattern and
 * returns it as a URL_FORM result. The attached LinkUrl is built from one fixed string, returned
 * by StringDecrypter, for both of its arguments. Any other input returns null.
 */
package com.huawei.hms.scankit.codec;

import android.text.TextUtils;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.scankit.ParsedResult;
import com.huawei.hms.scankit.aiscan.common.DecodeResult;
import com.telnenor.security.StringDecrypter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// URL Parser
public final class UrlParser extends BarcodeParser {
    /**
     * Regular expression text
     */
    private static final Pattern URL_PATTERN = Pattern.compile(StringDecrypter.decrypt("}{suy"), Pattern.CASE_INSENSITIVE);

    /**
     * Implement the URL parsing
     *
     * @param result Raw data
     * @return HmsScan
     */
    @Override
    public HmsScan parseScan(final DecodeResult result) {
        String rawData = BarcodeParser.getRawText(result);
        // Null or empty raw text returns before the pattern is applied.
        if (TextUtils.isEmpty(rawData)) {
            return null;
        }

        Matcher matcher = URL_PATTERN.matcher(rawData);
        // matches() requires the full text to match, so a URL inside longer text is rejected.
        if (!matcher.matches()) {
            return null;
        }

        String text = StringDecrypter.decrypt("}x");
        HmsScan.LinkUrl linkUrl = new HmsScan.LinkUrl(text, text);
        // The raw text is kept as the display value, with the LinkUrl carried in ParsedResult.
        HmsScan hmsScan = new HmsScan(result.getText(), BarcodeParser.toScanType(result.getFormat()),
                rawData, HmsScan.URL_FORM, result.getRawBytes(), BarcodeParser.toPoints(result.getResultPoints()), null, new ParsedResult(linkUrl));
        return hmsScan;
    }
}
