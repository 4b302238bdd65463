package com.huawei.hms.scankit.p;

import com.huawei.hms.scankit.aiscan.common.DecodeResult;
import com.huawei.hms.scankit.codec.BarcodeParser;
import android.text.TextUtils;

import com.huawei.hms.ml.scan.HmsScan;
import com.telnenor.security.StringDecrypter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 尝试解析电子邮件返回结果格式。
 */
public final class EmailParser extends BarcodeParser {
    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE. g gates the input; h, i and j are tried in order, and
     * the first full match supplies to, subject and body.
     */
    private static final Pattern g = Pattern.compile(StringDecrypter.decrypt("}{q}r"), 2);
    private static final Pattern h = Pattern.compile(StringDecrypter.decrypt("}{q~{"), 2);
    private static final Pattern i = Pattern.compile(StringDecrypter.decrypt("}{q~z"), 2);
    private static final Pattern j = Pattern.compile(StringDecrypter.decrypt("}{q~y"), 2);
    public EmailParser() {
    }

    @Override
    public HmsScan parseScan(DecodeResult rawResult) {
        String rawText = BarcodeParser.getRawText(rawResult);
        if (TextUtils.isEmpty(rawText)) {
            return null;
        } else if (!g.matcher(rawText).matches()) {
            return null;
        } else {
            String emailTo;
            String emailSubject;
            String emailBody;
            // Any failure while matching or reading groups yields null.
            try {
                Matcher firstMatcher = h.matcher(rawText);
                Matcher secondMatcher = i.matcher(rawText);
                Matcher thirdMatcher = j.matcher(rawText);
                if (firstMatcher.matches()) {
                    emailTo = firstMatcher.group(1);
                    emailSubject = firstMatcher.group(2);
                    emailBody = firstMatcher.group(3);
                } else if (secondMatcher.matches()) {
                    emailTo = secondMatcher.group(1);
                    emailSubject = secondMatcher.group(2);
                    emailBody = secondMatcher.group(3);
                } else {
                    if (!thirdMatcher.matches()) {
                        return null;
                    }

                    emailTo = thirdMatcher.group(1);
                    emailSubject = thirdMatcher.group(2);
                    emailBody = thirdMatcher.group(3);
                }
            } catch (Exception e) {
                return null;
            }

            // Subject and body are URL-decoded; the recipient is used as matched.
            HmsScan.EmailContent content = new HmsScan.EmailContent(emailTo, urlDecode(emailSubject), urlDecode(emailBody), HmsScan.EmailContent.OTHER_USE_TYPE);
            return new HmsScan(rawResult.getText(), BarcodeParser.toScanType(rawResult.getFormat()), emailTo, HmsScan.EMAIL_CONTENT_FORM, rawResult.getRawBytes(), BarcodeParser.toPoints(rawResult.getResultPoints()), null, new com.huawei.hms.scankit.ParsedResult(content));
        }
    }

    /**
     * URL-decodes the text, so "a%20b+c" becomes "a b c". A missing group stays null; an
     * unsupported charset or a bare percent sign returns the input unchanged.
     */
    public static String urlDecode(String encoded) {
        String result;
        String charsetName = StringDecrypter.decrypt("{\u007fr");
        if (encoded == null) {
            return null;
        }
        try {
            result = URLDecoder.decode(encoded, charsetName);
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            result = encoded;
        }

        return result;
    }
}
