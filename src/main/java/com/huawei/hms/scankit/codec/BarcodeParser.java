/*
 * Turns decoder results into HmsScan objects and provides text helpers shared by the format
 * parsers. toHmsScan offers a result to each parser in READERS in a fixed order and returns the
 * first non-null HmsScan. If none matches, it builds a plain-text scan from the raw text, mapped
 * format, raw bytes, corner points and zoom value. Subclasses implement parseScan and can use
 * splitFields and getFirstField to pull backslash-escaped fields that follow a prefix and end at a
 * delimiter. The static tables are built once in the static initializer.
 */
package com.huawei.hms.scankit.codec;

import android.graphics.Point;
import android.util.SparseArray;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.huawei.hms.scankit.aiscan.common.DecodeResult;
import com.huawei.hms.scankit.aiscan.common.ResultPoint;
import com.huawei.hms.scankit.p.*;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public abstract class BarcodeParser {
    /**
     * Order matters: the first parser that returns non-null wins, so an earlier parser takes any
     * content that a later one would also accept.
     */
    private static final BarcodeParser[] READERS;

    private static final Pattern firstPattern;

    private static final Pattern secondPattern;

    private static final Pattern thirdPattern;

    /**
     * Keyed by BarcodeFormat ordinal; formats with no entry map to FORMAT_UNKNOWN.
     */
    private static final SparseArray<Integer> FORMAT_MAP;

    public abstract HmsScan parseScan(DecodeResult result);

    public static int toScanType(BarcodeFormat barcodeFormat) {
        // Both a null format and an unmapped format give FORMAT_UNKNOWN rather than an error.
        if (barcodeFormat == null) {
            return HmsScanBase.FORMAT_UNKNOWN;
        }
        Integer scanType = FORMAT_MAP.get(barcodeFormat.ordinal());
        if (scanType == null) {
            return HmsScanBase.FORMAT_UNKNOWN;
        }
        return scanType;
    }

    /**
     * Drops each backslash that is not itself escaped and keeps the following character as
     * written. For example, a, backslash, semicolon, b becomes "a;b", and two backslashes become
     * one. A lone trailing backslash is dropped. Text with no backslash is returned as the same
     * instance. Null text throws.
     */
    public static String unescape(String text) {
        int backslashIndex = text.indexOf('\\');
        if (backslashIndex < 0) {
            return text;
        }
        int max = text.length();
        // Capacity max - 1 because at least one backslash will be removed.
        StringBuilder unescaped = new StringBuilder(max - 1);
        // The part before the first backslash needs no unescaping and is copied as is.
        unescaped.append(text.toCharArray(), 0, backslashIndex);
        boolean nextIsEscaped = false;
        for (int i = backslashIndex; i < max; i++) {
            char c = text.charAt(i);
            if (nextIsEscaped || c != '\\') {
                unescaped.append(c);
                nextIsEscaped = false;
            } else {
                nextIsEscaped = true;
            }
        }
        return unescaped.toString();
    }

    public static HmsScan toHmsScan(DecodeResult result) {
        if (result == null) {
            return null;
        }
        for (BarcodeParser parser : READERS) {
            HmsScan hmsScan = parser.parseScan(result);
            if (hmsScan != null) {
                return hmsScan;
            }
        }
        // With no parser match, the raw text serves as both the original and the display value in
        // pure-text form.
        return new HmsScan(
                        result.getText(),
                        toScanType(result.getBarcodeFormat()),
                        result.getText(),
                        HmsScan.PURE_TEXT_FORM,
                        result.getRawBytes(),
                        toPoints(result.getResultPoints()),
                        null,
                        null)
                .setZoomValue(result.getZoomValue());
    }

    public static Point[] toPoints(ResultPoint[] resultPoints) {
        // Null or empty input gives an empty array. A null entry leaves null at the same index.
        if (resultPoints != null && resultPoints.length > 0) {
            Point[] points = new Point[resultPoints.length];
            for (int i = 0; i < resultPoints.length; i++) {
                if (resultPoints[i] != null) {
                    // The int casts truncate toward zero, so 12.9 becomes 12.
                    points[i] = new Point((int) resultPoints[i].getX(), (int) resultPoints[i].getY());
                }
            }
            return points;
        }
        return new Point[] {};
    }

    public static HmsScan[] toHmsScans(DecodeResult[] results) {
        // Output indexes line up with the input: a null result gives null at the same position,
        // and a null or empty array gives an empty array.
        if (results != null && results.length > 0) {
            HmsScan[] hmsScans = new HmsScan[results.length];
            for (int i = 0; i < results.length; i++) {
                if (results[i] == null) {
                    hmsScans[i] = null;
                } else {
                    hmsScans[i] = toHmsScan(results[i]);
                }
            }
            return hmsScans;
        }
        return new HmsScan[] {};
    }

    /**
     * Counts only the backslashes directly before pos and stops at the first other character. For
     * example, x, backslash, backslash, semicolon gives 2 for the semicolon at index 3.
     */
    private static int countPrecedingBackslashes(CharSequence s, int pos) {
        int count = 0;
        for (int i = pos - 1; i >= 0; i--) {
            if (s.charAt(i) == '\\') {
                count++;
            } else {
                break;
            }
        }
        return count;
    }

    public static boolean matchesPattern(CharSequence string, int length) {
        // True only for a non-null string whose length is positive and equals the given length and
        // which matches firstPattern in full.
        return string != null && length > 0 && length == string.length()
                && firstPattern.matcher(string).matches();
    }

    public static String getRawText(DecodeResult result) {
        // Null text gives the decoded default. One leading U+FEFF byte-order mark is removed.
        String text = result.getText();
        if (text == null) {
            return StringDecrypter.decrypt("}x");
        }
        return text.startsWith("\ufeff") ? text.substring(1) : text;
    }

    /**
     * Accepts 0-9, a-f and A-F, so 'c' and 'C' both give 12. Any other character gives -1.
     */
    public static int hexDigitValue(char hexChar) {
        if (hexChar >= '0' && hexChar <= '9') {
            return hexChar - '0';
        }
        if (hexChar >= 'a' && hexChar <= 'f') {
            return 10 + (hexChar - 'a');
        }
        if (hexChar >= 'A' && hexChar <= 'F') {
            return 10 + (hexChar - 'A');
        }
        return -1;
    }

    // Collects every field that follows the prefix up to an unescaped delimiter; a field without a delimiter is dropped.
    public static String[] splitFields(String begin, String str, char delimiter, boolean initNullValueList) {
        String[] result = null;
        List<String> matches = null;
        int pos = 0;
        int startPos;
        int max = str.length();

        // Each pass finds the next occurrence of begin at or after pos, so repeated prefixes yield
        // several fields in order.
        while (pos < max) {
            startPos = str.indexOf(begin, pos);
            if (startPos < 0) {
                break;
            }
            startPos += begin.length();
            pos = startPos;
            boolean backslash = true;
            // A delimiter with an odd number of backslashes before it is escaped and the search
            // goes on past it. For example, with begin "N:" and the text N, colon, a, backslash,
            // semicolon, b, semicolon, the first semicolon is skipped and the field unescapes to
            // "a;b".
            while (backslash) {
                int delimiterPos = str.indexOf(delimiter, pos);
                // No closing delimiter: pos jumps to the end, which ends both loops and discards
                // the open field.
                if (delimiterPos < 0) {
                    pos = str.length();
                    backslash = false;
                } else {
                    int backslashes = countPrecedingBackslashes(str, delimiterPos);
                    if (backslashes % 2 != 0) {
                        pos = delimiterPos + 1;
                    } else {
                        if (matches == null) {
                            matches = new ArrayList<>(3);
                        }
                        String unescapedToken = unescape(str.substring(startPos, delimiterPos));
                        // When initNullValueList is true, each field is also trimmed of
                        // surrounding whitespace.
                        if (initNullValueList) {
                            unescapedToken = unescapedToken.trim();
                        }
                        matches.add(unescapedToken);
                        pos = delimiterPos + 1;
                        backslash = false;
                    }
                }
            }
        }
        // Returns null, not an empty array, when no field was found, so callers must check for
        // null.
        if (matches != null) {
            result = matches.toArray(EMPTY_ARRAY);
        }
        return result;
    }

    public static final String[] EMPTY_ARRAY = new String[0];

    /**
     * Returns the first field, or the decoded default when there are no fields.
     */
    public static String getFirstField(String valueIdentifier, String str, char delimiter, boolean initNullValueList) {
        String[] fields = splitFields(valueIdentifier, str, delimiter, initNullValueList);
        if (fields == null || fields.length == 0) {
            return StringDecrypter.decrypt("}x");
        }
        if (fields[0] == null) {
            return StringDecrypter.decrypt("}x");
        }
        return fields[0];
    }

    /**
     * Strips trailing characters with code at most ' ', so both spaces and control characters go;
     * for example, "ab \n" becomes "ab". Null comes back as null, and a string with nothing to
     * trim comes back as the same instance.
     */
    public static String trimTrailing(String s) {
        if (s == null) {
            return s;
        }

        int len;
        for (len = s.length(); len > 0; len--) {
            if (s.charAt(len - 1) > ' ') {
                break;
            }
        }
        if (len < s.length()) {
            return s.substring(0, len);
        }
        return s;
    }

    static {
        READERS =
                new BarcodeParser[] {
                    new EmailParser(),
                    new LocationParser(),
                    new TelPhoneResultParser(),
                    new ScanFormatReader4(),
                    new WifiConfigParser(),
                    new UrlResultParser(),
                    new ContactDetailParser(),
                    new CalendarEventParser(),
                    new UrlResultParser2(),
                    new UrlResultParser3(),
                    new UrlParser(),
                    new ContactParser2(),
                    new ContactParser(),
                    new IsbnParser(),
                    new ScanFormatReader15(),
                    new DriverLicenseParser(),
                };
        // BarcodeFormat values not listed here become FORMAT_UNKNOWN through toScanType.
        FORMAT_MAP = new SparseArray<Integer>();
        FORMAT_MAP.put(BarcodeFormat.AZTEC.ordinal(), HmsScanBase.AZTEC_SCAN_TYPE);
        FORMAT_MAP.put(BarcodeFormat.CODABAR.ordinal(), HmsScanBase.CODABAR_SCAN_TYPE);
        FORMAT_MAP.put(BarcodeFormat.CODE_39.ordinal(), HmsScanBase.CODE39_SCAN_TYPE);
        FORMAT_MAP.put(BarcodeFormat.CODE_93.ordinal(), HmsScanBase.CODE93_SCAN_TYPE);
        FORMAT_MAP.put(BarcodeFormat.CODE_128.ordinal(), HmsScanBase.CODE128_SCAN_TYPE);
        FORMAT_MAP.put(BarcodeFormat.DATAMATRIX.ordinal(), HmsScanBase.DATAMATRIX_SCAN_TYPE);
        FORMAT_MAP.put(BarcodeFormat.EAN_8.ordinal(), HmsScanBase.EAN8_SCAN_TYPE);
        FORMAT_MAP.put(BarcodeFormat.EAN_13.ordinal(), HmsScanBase.EAN13_SCAN_TYPE);
        FORMAT_MAP.put(BarcodeFormat.ITF.ordinal(), HmsScanBase.ITF14_SCAN_TYPE);
        FORMAT_MAP.put(BarcodeFormat.PDF_417.ordinal(), HmsScanBase.PDF417_SCAN_TYPE);
        FORMAT_MAP.put(BarcodeFormat.QR_CODE.ordinal(), HmsScanBase.QRCODE_SCAN_TYPE);
        FORMAT_MAP.put(BarcodeFormat.UPC_A.ordinal(), HmsScanBase.UPCCODE_A_SCAN_TYPE);
        FORMAT_MAP.put(BarcodeFormat.UPC_E.ordinal(), HmsScanBase.UPCCODE_E_SCAN_TYPE);
        firstPattern = Pattern.compile(StringDecrypter.decrypt("}}s|"));
        secondPattern = Pattern.compile(StringDecrypter.decrypt("~{t{"));
        thirdPattern = Pattern.compile(StringDecrypter.decrypt("}s{}"));
    }
}
