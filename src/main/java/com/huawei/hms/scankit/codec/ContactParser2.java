/*
 * Turns decoded barcode text of a contact-card kind into an HmsScan carrying a ContactDetail.
 * parseScan checks the text's prefix and then calls extractFields or getFirstValue once per
 * property name. extractFields finds each property line with a regex built from that name, joins
 * folded lines, decodes the value and keeps the line's raw parameters. extractParamValues and
 * extractFirstValues turn those per-line lists into parallel type and value arrays, which
 * toPhoneNumbers, toEmailContents and toAddressInfos pair up index by index. Every pattern and key
 * string is produced at run time by StringDecrypter.
 */
package com.huawei.hms.scankit.codec;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.scankit.ParsedResult;
import com.huawei.hms.scankit.aiscan.common.DecodeResult;
import com.telnenor.security.StringDecrypter;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ContactParser2 extends BarcodeParser {
    /**
     * Compiled once. FIELD_SEPARATOR and KEY_VALUE_SEPARATOR split a property's parameter section,
     * while ESCAPE_PATTERN and CONTINUATION_PATTERN rewrite the value text.
     */
    private static final Pattern ESCAPE_PATTERN = Pattern.compile(StringDecrypter.decrypt("}{q~\u007f"));
    private static final Pattern KEY_VALUE_SEPARATOR = Pattern.compile(StringDecrypter.decrypt("}s{}"));
    private static final Pattern FIELD_SEPARATOR = Pattern.compile(StringDecrypter.decrypt("}\u007fu{"));
    private static final Pattern CONTINUATION_PATTERN = Pattern.compile(StringDecrypter.decrypt("}{q~~"));


    /**
     * Returns one list per occurrence of the property, or null when no occurrence has a non-empty
     * value. Element 0 of each list is the value and any further elements are the raw parameter
     * strings from group 1, in their order. trim trims the value before decoding, and
     * replaceContinuations applies CONTINUATION_PATTERN after it. name is joined into the regex
     * unescaped, so it is read as regex syntax.
     */
    public static List<List<String>> extractFields(CharSequence name, String rawText, boolean trim,
            boolean replaceContinuations) {

        Matcher fieldMatcher;

        Pattern fieldPattern;
        List<String> fieldParams = null;
        List<List<String>> matches = null;
        int rawLength = rawText.length();
        String qpCharset = null;
        boolean hasQuotedPrintable = false;
        int startingMatch = 0;
        // startingMatch sits just past the line break that ended the previous value. The loop ends
        // when no further match is found or no line break remains.
        while (startingMatch < rawLength) {
            fieldPattern = Pattern.compile(StringDecrypter.decrypt("}{q~}") + name +
                    StringDecrypter.decrypt("}{q~|"));
            int startingMatch2 = startingMatch;
            // Backing up one character starts the search on the line terminator that ended the
            // previous value, rather than just after it.
            if (startingMatch > 0) {
                --startingMatch2;
            }
            fieldMatcher = fieldPattern.matcher(rawText);
            if (!fieldMatcher.find(startingMatch2)) {
                break;
            }
            // The value starts at the end of the whole match; group 1, when present, holds the
            // parameter section.
            int matchStart = fieldMatcher.end(0);

            String metadataString = fieldMatcher.group(1);
            // Parameter state is reset for each occurrence, so one line's charset or encoding flag
            // never carries over to the next line.
            if (metadataString != null) {
                fieldParams = null;
                qpCharset = null;
                hasQuotedPrintable = false;
                // Each raw parameter is kept in fieldParams, including those with no key/value
                // separator. split returns at least one piece, so fieldParams is always non-null
                // after this loop.
                String[] rawParams = FIELD_SEPARATOR.split(metadataString);
                for (String rawParam : rawParams) {
                    String field;
                    String keyValue;

                    if (fieldParams == null) {
                        fieldParams = new ArrayList<>(1);
                    }
                    fieldParams.add(rawParam);
                    String[] paramPieces = KEY_VALUE_SEPARATOR.split(rawParam, 2);
                    if (paramPieces.length > 1) {
                        field = paramPieces[0];
                        keyValue = paramPieces[1];
                        // One key/value pair turns on quoted-printable decoding for this line, and
                        // a second key supplies the charset passed to decodeQuotedPrintable. Both
                        // key comparisons ignore case.
                        if (StringDecrypter.decrypt("}{q~s").equalsIgnoreCase(field)
                                && StringDecrypter.decrypt("}{q~r").equalsIgnoreCase(keyValue)) {
                            hasQuotedPrintable = true;
                        } else if (StringDecrypter.decrypt("}{q\u007f{").equalsIgnoreCase(field)) {
                            qpCharset = keyValue;
                        } else {
                            StringDecrypter.decrypt("}{q\u007fz").equalsIgnoreCase(field);
                        }
                    }
                }
            }
            else {
                qpCharset = null;
                hasQuotedPrintable = false;
                fieldParams = null;
            }
            // Finds the newline that ends the value. A newline followed by a space or tab is a
            // folded line, and the scan continues. With quoted-printable on, a newline with '='
            // one or two characters before it also continues. Example: for "abc\n def\nX" the scan
            // stops at the second newline.
            int matchEnd = matchStart;
            for (;
                 (matchEnd = rawText.indexOf('\n', matchEnd)) >= 0;
                 ++matchEnd) {
                if (matchEnd < rawText.length() - 1 && (rawText.charAt(matchEnd + 1) == ' ' ||
                        rawText.charAt(matchEnd + 1) == '\t')) {
                    // This extra step, together with the loop's own increment, skips both the
                    // newline and the space or tab.
                    ++matchEnd;
                }
                else if (hasQuotedPrintable && (matchEnd >= 1 && rawText.charAt(matchEnd - 1) == '=' ||
                    matchEnd >= 2 && rawText.charAt(matchEnd - 2) == '=')) {
                    // soft line break inside a quoted-printable value: keep reading
                }
                else {
                    break;
                }
            }
            // A value with no newline after it is dropped, and the outer loop ends.
            if (matchEnd < 0) {
                startingMatch = rawLength;
            } else {
                // An empty value, where the newline comes right at the match end, adds nothing but
                // still moves the search past the line.
                if (matchEnd > matchStart) {
                    if (matches == null) {
                        matches = new ArrayList<>(1);
                    }
                    // Drops a trailing carriage return so CRLF endings stay out of the value.
                    if (matchEnd >= 1 && rawText.charAt(matchEnd - 1) == '\r') {
                        --matchEnd;
                    }
                    String element = rawText.substring(matchStart, matchEnd);
                    if (trim) {
                        element = element.trim();
                    }
                    // Quoted-printable values are decoded first and never pass through
                    // ESCAPE_PATTERN. Plain values get ESCAPE_PATTERN after the optional
                    // continuation rewrite.
                    if (hasQuotedPrintable) {
                        element = decodeQuotedPrintable(element, qpCharset);
                        if (replaceContinuations) {
                            element = CONTINUATION_PATTERN.matcher(element)
                                    .replaceAll(StringDecrypter.decrypt("}x{}")).trim();
                        }

                    } else {
                        if (replaceContinuations) {
                            element = CONTINUATION_PATTERN.matcher(element)
                                    .replaceAll(StringDecrypter.decrypt("}x{}")).trim();
                        }
                        element = ESCAPE_PATTERN.matcher(element).replaceAll(StringDecrypter.decrypt("}x"));
                    }
                    // With no parameters, the value is wrapped in a new single-item list.
                    // Otherwise the value is inserted at index 0 of this occurrence's own
                    // parameter list, which becomes the entry.
                    if (fieldParams == null) {
                        List<String> element2 = new ArrayList<>(1);
                        element2.add(element);
                        matches.add(element2);
                    } else {
                        fieldParams.add(0, element);
                        matches.add(fieldParams);
                    }
                }
                // The next search begins after this value's line break. When a CR was trimmed, it
                // begins at the CR's following character.
                startingMatch = matchEnd + 1;
            }
        }
        return matches;
    }

    /**
     * Yields one type string for each entry whose value is non-empty, in the same order as
     * extractFirstValues. The parameters are scanned in order: the first one with no '=' is taken
     * whole, or the first whose name equals a fixed key yields its text after '='. Example:
     * ["A=1", "B"] gives "B". When neither is found, the type is null.
     */
    private static String[] extractParamValues(Collection<List<String>> contactResults) {
        if (contactResults == null || contactResults.isEmpty()) {
            return new String[0];
        } else {
            List<String> paramValues = new ArrayList<>(contactResults.size());
            for (List<String> result : contactResults) {
                String paramValue = null;
                String length = result.get(0);
                if (length != null && !length.isEmpty()) {
                    for (int i = 1; i < result.size(); ++i) {
                        String param = result.get(i);
                        int equal = param.indexOf('=');
                        if (equal < 0) {
                            paramValue = param;
                            break;
                        }

                        String paramName = param.substring(0, equal);
                        if (StringDecrypter.decrypt("}{q\u007f\u007f").equals(paramName)) {
                            paramValue = param.substring(equal + 1);
                            break;
                        }
                    }
                    // null is added too, keeping each index aligned with extractFirstValues.
                    paramValues.add(paramValue);
                }
            }
            return paramValues.toArray(BarcodeParser.EMPTY_ARRAY);
        }
    }

    /**
     * Collects element 0 of each entry, skipping null or empty values exactly as
     * extractParamValues does, so both arrays always have equal length.
     */
    private static String[] extractFirstValues(Collection<List<String>> contactResults) {
        if (contactResults == null || contactResults.isEmpty()) {
            return new String[0];
        } else {
            List<String> firstValues = new ArrayList<>(contactResults.size());
            for (List<String> result : contactResults) {
                String length = result.get(0);
                if (length != null && !length.isEmpty()) {
                    firstValues.add(length);
                }
            }
            return firstValues.toArray(BarcodeParser.EMPTY_ARRAY);
        }
    }

    /**
     * Splits on ';' (char 59) into at most five parts; the fifth part keeps any further
     * semicolons. The non-empty parts are then joined with single spaces in the order 3, 1, 2, 0,
     * 4. Example: "Doe;John;Q;Dr;Jr" becomes "Dr John Q Doe Jr". Returns null for null or empty
     * input.
     */
    private static String buildFullName(String nameParts) {
        if (nameParts != null && !nameParts.isEmpty()) {
            String[] allNames = new String[5];
            int i = 0;
            int prevId = 0;

            for (; i < 4; ++i) {
                int end = nameParts.indexOf(59, prevId);
                if (end < 0) {
                    break;
                }
                allNames[i] = nameParts.substring(prevId, end);
                prevId = end + 1;
            }
            // The text after the last separator found fills slot i. With fewer separators, the
            // later slots stay null and are skipped.
            allNames[i] = nameParts.substring(prevId);
            StringBuilder fullName = new StringBuilder(100);
            appendField(allNames, 3, fullName);
            appendField(allNames, 1, fullName);
            appendField(allNames, 2, fullName);
            appendField(allNames, 0, fullName);
            appendField(allNames, 4, fullName);
            return fullName.toString().trim();
        } else {
            return null;
        }
    }

    /**
     * Adds a space before the part only when the builder is non-empty, and skips null or empty
     * parts, so missing parts never add extra spaces.
     */
    private static void appendField(String[] name, int i, StringBuilder fullName) {
        if (name[i] != null && !name[i].isEmpty()) {
            if (fullName.length() > 0) {
                fullName.append(' ');
            }
            fullName.append(name[i]);
        }
    }

    /**
     * Turns =XX hex escapes into bytes and buffers runs of escaped bytes, so a multi-byte
     * character spread over several escapes decodes whole. Example with UTF-8: "a=C3=A9b" gives
     * "aéb".
     */
    private static String decodeQuotedPrintable(CharSequence value, String charset) {
        int length = value.length();
        StringBuilder result = new StringBuilder(length);
        ByteArrayOutputStream evenBytes = new ByteArrayOutputStream();
        for (int i = 0; i < length; ++i) {
            char ch = value.charAt(i);

            switch (ch) {
                // CR and LF are dropped without flushing, so escaped bytes on both sides of a soft
                // break join into one byte run.
                case '\r':
                case '\n':
                    break;

                case '=':
                    // An '=' with fewer than two characters after it is dropped on its own. An '='
                    // before CR or LF is dropped, and the break is then skipped by the case above.
                    // Two non-hex characters are consumed and nothing is written.
                    if (i < length - 2) {
                        char nextChar = value.charAt(i + 1);
                        if (nextChar != '\r' && nextChar != '\n') {
                            char nextNextChar = value.charAt(i + 2);
                            int firstDigit = BarcodeParser.hexDigitValue(nextChar);
                            int secondDigit = BarcodeParser.hexDigitValue(nextNextChar);
                            if (firstDigit >= 0 && secondDigit >= 0) {
                                // Yields a byte from 0 to 255, e.g. '4','1' gives 0x41 = 65.
                                evenBytes.write((firstDigit << 4) + secondDigit);
                            }
                            i += 2;
                        }
                    }
                    break;
                default:
                    // Pending bytes are flushed before each plain character so the decoded text
                    // keeps its order.
                    flushBytes(evenBytes, charset, result);
                    result.append(ch);
            }
        }
        flushBytes(evenBytes, charset, result);
        return result.toString();
    }

    /**
     * Decodes the buffered bytes with the given charset, falling back to UTF-8 when charset is
     * null or unsupported. It appends the result and resets the buffer for reuse, and does nothing
     * when the buffer is empty.
     */
    private static void flushBytes(ByteArrayOutputStream flushedStream, String charset, StringBuilder result) {
        if (flushedStream.size() > 0) {
            String element;
            byte[] bytes = flushedStream.toByteArray();

            if (charset == null) {
                element = new String(bytes, StandardCharsets.UTF_8);
            } else {
                try {
                    element = new String(bytes, charset);
                } catch (UnsupportedEncodingException e) {
                    element = new String(bytes, StandardCharsets.UTF_8);
                }
            }
            flushedStream.reset();
            result.append(element);
        }
    }

    /**
     * Pairs types with addresses by index; arrays of different lengths give an empty array. Each
     * address becomes a one-line AddressInfo of OTHER_USE_TYPE, which changes only when its type
     * equals one of two fixed strings exactly (case-sensitive).
     */
    private static HmsScan.AddressInfo[] toAddressInfos(String[] addressTypes, String[] addresses) {
        if (addressTypes.length != addresses.length) {
            return new HmsScan.AddressInfo[0];
        }
        HmsScan.AddressInfo[] addressInfos = new HmsScan.AddressInfo[addressTypes.length];
        for (int i = 0; i < addressTypes.length; i += 1) {
            String str1[] = new String[1];
            str1[0] = addresses[i];
            HmsScan.AddressInfo addressInfo = new HmsScan.AddressInfo(str1,
                    HmsScan.AddressInfo.OTHER_USE_TYPE);
            if (addressTypes[i] != null) {
                if (addressTypes[i].equals(StringDecrypter.decrypt("}{q\u007fy"))) {
                    addressInfo.addressType = HmsScan.AddressInfo.OFFICE_TYPE;
                } else if (addressTypes[i].equals(StringDecrypter.decrypt("}{q\u007fx"))) {
                    addressInfo.addressType = HmsScan.AddressInfo.RESIDENTIAL_USE_TYPE;
                }
            }
            addressInfos[i] = addressInfo;
        }
        return addressInfos;
    }

    /**
     * Pairs types with emails by index; arrays of different lengths give an empty array. Each
     * entry gets two decrypted default strings and starts as OTHER_USE_TYPE, changed only on an
     * exact match with one of two fixed strings.
     */
    private static HmsScan.EmailContent[] toEmailContents(String[] emailTypes, String[] emails) {
        if (emailTypes.length != emails.length) {
            return new HmsScan.EmailContent[0];
        } else {
            HmsScan.EmailContent[] emailContents = new HmsScan.EmailContent[emailTypes.length];
            for (int i = 0; i < emailTypes.length; i += 1) {
                HmsScan.EmailContent emailContent = new HmsScan.EmailContent(emails[i],
                        StringDecrypter.decrypt("}x"),
                        StringDecrypter.decrypt("}x"),
                        HmsScan.EmailContent.OTHER_USE_TYPE);
                if (emailTypes[i] != null) {
                    if (emailTypes[i].equals(StringDecrypter.decrypt("}{q\u007fy"))) {
                        emailContent.addressType = HmsScan.EmailContent.OFFICE_USE_TYPE;
                    } else if (emailTypes[i].equals(StringDecrypter.decrypt("}{q\u007fx"))) {
                        emailContent.addressType = HmsScan.TelPhoneNumber.RESIDENTIAL_USE_TYPE;
                    }
                }
                emailContents[i] = emailContent;
            }
            return emailContents;
        }
    }

    /**
     * Pairs types with numbers by index; arrays of different lengths give an empty array. Each
     * number starts as OTHER_USE_TYPE and takes one of four other use types when its type string
     * matches exactly (case-sensitive, unlike the parameter keys in extractFields).
     */
    private static HmsScan.TelPhoneNumber[] toPhoneNumbers(String[] phonesType, String[] phones) {
        if (phonesType.length != phones.length) {
            return new HmsScan.TelPhoneNumber[0];
        }
        HmsScan.TelPhoneNumber[] telPhoneNumbers = new HmsScan.TelPhoneNumber[phonesType.length];
        for (int i = 0; i < phonesType.length; i++) {
            HmsScan.TelPhoneNumber telPhoneNumber = new HmsScan.TelPhoneNumber(HmsScan.TelPhoneNumber.OTHER_USE_TYPE,
                    phones[i]);
            if (phonesType[i] != null) {
                if (phonesType[i].equals(StringDecrypter.decrypt("}{q\u007fy"))) {
                    telPhoneNumber.useType = HmsScan.TelPhoneNumber.OFFICE_USE_TYPE;
                } else if (phonesType[i].equals(StringDecrypter.decrypt("}{q\u007fx"))) {
                    telPhoneNumber.useType = HmsScan.TelPhoneNumber.RESIDENTIAL_USE_TYPE;
                } else if (phonesType[i].equals(StringDecrypter.decrypt("~|ty"))) {
                    telPhoneNumber.useType = HmsScan.TelPhoneNumber.CELLPHONE_NUMBER_USE_TYPE;
                } else if (phonesType[i].equals(StringDecrypter.decrypt("}{q\u007f~"))) {
                    telPhoneNumber.useType = HmsScan.TelPhoneNumber.FAX_USE_TYPE;
                }
            }
            telPhoneNumbers[i] = telPhoneNumber;
        }
        return telPhoneNumbers;
    }

    /**
     * Each non-empty occurrence overwrites the result, so the last one wins. When there are none,
     * the decrypted default string is returned.
     */
    private static String getFirstValue(CharSequence name, String rawText, boolean trim,
            boolean replaceContinuations) {
        List<List<String>> fields = extractFields(name, rawText, trim, replaceContinuations);
        String firstValue = StringDecrypter.decrypt("}x");
        if (fields != null && !fields.isEmpty()) {
            for (List<String> field : fields) {
                if (field.get(0) != null && !field.get(0).isEmpty()) {
                    firstValue = field.get(0);
                }
            }
            return firstValue;
        } else {
            return firstValue;
        }
    }

    /**
     * All seven name fields start from the same decrypted default. Up to five are then filled from
     * the split names in positions 0 to 4: family, given, middle, prefix and suffix. Trailing
     * empty pieces are dropped by split.
     */
    private static HmsScan.PeopleName toPeopleName(String names, String fullName) {
        HmsScan.PeopleName peopleName = new HmsScan.PeopleName(StringDecrypter.decrypt("}x"),
                StringDecrypter.decrypt("}x"), StringDecrypter.decrypt("}x"),
                StringDecrypter.decrypt("}x"), StringDecrypter.decrypt("}x"),
                StringDecrypter.decrypt("}x"), StringDecrypter.decrypt("}x"));
        if (names != null) {
            String[] allNames = names.split(StringDecrypter.decrypt("}\u007fu{"));
            if (allNames.length > 0) {
                peopleName.familyName = allNames[0];
            }
            if (allNames.length > 1) {
                peopleName.givenName = allNames[1];
            }
            if (allNames.length > 2) {
                peopleName.middleName = allNames[2];
            }
            if (allNames.length > 3) {
                peopleName.namePrefix = allNames[3];
            }
            if (allNames.length > 4) {
                peopleName.nameSuffix = allNames[4];
            }
        }
        if (fullName != null) {
            peopleName.fullName = fullName;
        }
        return peopleName;
    }

    /**
     * Returns null unless the raw text starts with a fixed prefix and yields a non-empty name
     * value. A fixed string is appended to the text before any extraction, so every search below
     * sees it.
     */
    @Override
    public HmsScan parseScan(DecodeResult result) {
        final String rawText = getRawText(result);
        if (!rawText.startsWith(StringDecrypter.decrypt("}{q\u007f}"))) {
            return null;
        }
        String items = rawText + StringDecrypter.decrypt("uxs");
        String names = getFirstValue(StringDecrypter.decrypt("}{r|x"), items, true, false);
        if (names == null || names.isEmpty()) {
            return null;
        }
        // Rejects a name made only of separator matches: split then drops every trailing empty
        // piece and returns an empty array.
        String[] family = names.split(StringDecrypter.decrypt("}\u007fu{"));
        if (family.length == 0) {
            return null;
        }
        // Falls back to buildFullName(names) when this property is absent. The resulting string
        // becomes both the people name's full name and the HmsScan display value.
        String pronunciation = getFirstValue(StringDecrypter.decrypt("}{q\u007f|"), items, true, false);
        if (pronunciation == null || pronunciation.isEmpty()) {
            pronunciation = buildFullName(names);
        }
        // Only the address and note lookups ask for continuation replacement.
        List<List<String>> phones = extractFields(StringDecrypter.decrypt("}{q\u007fs"), items, true, false);
        List<List<String>> emails = extractFields(StringDecrypter.decrypt("}{q\u007fr"), items, true, false);
        List<List<String>> addresses = extractFields(StringDecrypter.decrypt("}{qx{"), items, true, true);
        String note = getFirstValue(StringDecrypter.decrypt("}{qxz"), items, true, true);
        String org = getFirstValue(StringDecrypter.decrypt("}{qxy"), items, true, false);
        List<List<String>> urls = extractFields(StringDecrypter.decrypt("xrs}"), items, true, false);
        // The type and value arrays come from the same entry lists, filtered the same way, so each
        // helper receives arrays of equal length.
        HmsScan.ContactDetail contactDetail = new HmsScan.ContactDetail(toPeopleName(names, pronunciation), org, note,
                toPhoneNumbers(extractParamValues(phones), extractFirstValues(phones)),
                toEmailContents(extractParamValues(emails), extractFirstValues(emails)),
                toAddressInfos(extractParamValues(addresses), extractFirstValues(addresses)),
                extractFirstValues(urls), null);
        return new HmsScan(result.getText(), toScanType(result.getFormat()), pronunciation,
                HmsScan.CONTACT_DETAIL_FORM, result.getRawBytes(), toPoints(result.getResultPoints()), null,
                new ParsedResult(contactDetail));

    }
}
