/*
 * Recognizes URL barcodes: the raw text must fully match urlPattern. The first four characters are
 * then removed and the rest is normalized with suffixPattern and trimTrailing before being
 * returned as an HmsScan in URL form. The attached LinkUrl holds two constant default strings, not
 * parts of the URL.
 */
package com.huawei.hms.scankit.codec;

import android.text.TextUtils;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.scankit.ParsedResult;
import com.huawei.hms.scankit.aiscan.common.DecodeResult;
import com.telnenor.security.StringDecrypter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UrlResultParser3 extends BarcodeParser {

    private static final Pattern urlPattern = Pattern.compile(StringDecrypter.decrypt("}{syy"), Pattern.CASE_INSENSITIVE);
    private static final Pattern suffixPattern = Pattern.compile(StringDecrypter.decrypt("}{syx"), Pattern.CASE_INSENSITIVE);

    @Override
    public HmsScan parseScan(DecodeResult ai) {
        String rawtext = getRawText(ai);
        if (TextUtils.isEmpty(rawtext)) {
            return null;
        }
        String beginText = rawtext;
        if (!urlPattern.matcher(beginText).matches()) {
            return null;
        }

        // Both branches below work only on the text after its first four characters.
        beginText = beginText.substring(4);

        Matcher suffixMatcher = suffixPattern.matcher(beginText);
        if (suffixMatcher.matches()) {
            // When the suffix pattern matches, the text is rebuilt from its first four characters,
            // a constant and the first capture group, so anything the group leaves out is dropped.
            beginText = trimTrailing(beginText.substring(0, 4) + StringDecrypter.decrypt("~zwt") + suffixMatcher.group(1));
        } else {
            beginText = trimTrailing(beginText);
        }
        HmsScan.LinkUrl linkUrl = new HmsScan.LinkUrl(StringDecrypter.decrypt("}x"), StringDecrypter.decrypt("}x"));
        // The unmodified text stays available through getText, while the processed string becomes
        // the display value.
        return new HmsScan(ai.getText(), toScanType(ai.getFormat()), beginText, HmsScan.URL_FORM, ai.getRawBytes(), toPoints(ai.getResultPoints()), null,
            new ParsedResult(linkUrl));
    }

}
