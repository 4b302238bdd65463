/*
 * Turns decoded text that fully matches LINK_PATTERN into a URL-form HmsScan holding a title and a
 * URL. The first captured group is split into fields, and the title and URL are each taken from
 * the first field with the matching prefix. A URL that matches URL_PATTERN is rebuilt from its
 * first four characters, a fixed separator and its captured remainder. Empty text, a pattern
 * mismatch or an empty URL all return null.
 */
package com.huawei.hms.scankit.codec;

import android.text.TextUtils;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.scankit.ParsedResult;
import com.huawei.hms.scankit.aiscan.common.DecodeResult;
import com.telnenor.security.StringDecrypter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UrlResultParser extends BarcodeParser {

    private static final Pattern LINK_PATTERN = Pattern.compile(StringDecrypter.decrypt("}{p|s"), Pattern.CASE_INSENSITIVE);

    private static final Pattern URL_PATTERN = Pattern.compile(StringDecrypter.decrypt("}{syx"), Pattern.CASE_INSENSITIVE);


    /**
     * The first field that starts with the prefix wins, and its remainder is unescaped; if no
     * field matches, a fixed decrypted default is returned.
     */
    private static String findValue(String[] tokenizedFields, String prefix) {
        for (String field : tokenizedFields) {
            if (field.startsWith(prefix)) {
                return unescape(field.substring(prefix.length()));
            }
        }
        return StringDecrypter.decrypt("}x");
    }

    @Override
    public HmsScan parseScan(DecodeResult result) {
        String rawText = getRawText(result);
        if (TextUtils.isEmpty(rawText)) {
            return null;
        }

        Matcher matcher = LINK_PATTERN.matcher(rawText);
        if (!matcher.matches()) {
            return null;
        }

        String body = matcher.group(1);
        String[] tokenizedFields = body.split(StringDecrypter.decrypt("}{p|r"));
        String urlTitle = findValue(tokenizedFields, StringDecrypter.decrypt("}{p}{"));
        String urlValue = findValue(tokenizedFields, StringDecrypter.decrypt("}{p}z"));
        String urlPrefix;
        // The emptiness check comes after trimTrailing, so a value that it trims down to nothing
        // gives null.
        urlValue = trimTrailing(urlValue);

        if (urlValue.length() == 0) {
            return null;
        }

        Matcher urlValueMatcher = URL_PATTERN.matcher(urlValue);
        // Only values matching URL_PATTERN are rebuilt; any other value is kept as found.
        if (urlValueMatcher.matches()) {
            urlPrefix = urlValue.substring(0, 4);
            String urlSuffix = urlValueMatcher.group(1);
            urlValue = urlPrefix + StringDecrypter.decrypt("~zwt") + urlSuffix;
        }

        HmsScan.LinkUrl linkUrlInfo = new HmsScan.LinkUrl(urlTitle, urlValue);
        // The untouched decoded text is kept alongside urlValue, so the rebuilt URL never replaces
        // the original text.
        return new HmsScan(result.getText(), toScanType(result.getFormat()), urlValue, HmsScan.URL_FORM,
            result.getRawBytes(), toPoints(result.getResultPoints()), null, new ParsedResult(linkUrlInfo));
    }
}
