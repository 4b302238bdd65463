/*
 * Reads a decoded barcode's text as a contact record. The whole text must match a case-insensitive
 * pattern, and its first group is split into fields that are found by prefix. A name field is
 * required; the other fields are optional single or repeated values wrapped in HmsScan contact
 * objects with OTHER_USE_TYPE. The method returns null for empty text, for text that does not
 * match, or when the name has zero length.
 */
package com.huawei.hms.scankit.codec;

import android.text.TextUtils;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.scankit.ParsedResult;
import com.huawei.hms.scankit.aiscan.common.DecodeResult;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ContactParser extends BarcodeParser {

    /**
     * Compiled once and shared by all calls; every match must have a group 1, since parseScan
     * reads it directly.
     */
    private static final Pattern contactPattern = Pattern.compile(StringDecrypter.decrypt("}{qyx"), Pattern.CASE_INSENSITIVE);

    @Override
    public HmsScan parseScan(DecodeResult decodeResult) {
        String rawText = BarcodeParser.getRawText(decodeResult);
        if (TextUtils.isEmpty(rawText)) {
            return null;
        }
        Matcher matcher = contactPattern.matcher(rawText);
        if (!matcher.matches()) {
            return null;
        }
        // Group 1 holds the field list; each piece still carries its prefix, which the extract
        // helpers remove.
        String[] split = matcher.group(1).split(StringDecrypter.decrypt("}{p|r"));
        String extractField = extractField(split, StringDecrypter.decrypt("}{pu}"));
        // Without a name the record is rejected, so a text that matches the pattern can still give
        // null.
        if (extractField.length() == 0) {
            return null;
        }
        // The second extracted field is stored only as the name's spelling, not used to split the
        // name.
        HmsScan.PeopleName buildPeopleName = buildPeopleName(extractField, extractField(split, StringDecrypter.decrypt("}{qy|")));
        HmsScan.TelPhoneNumber[] buildTelNumbers = buildTelNumbers(extractFields(split, StringDecrypter.decrypt("}{qy\u007f")));
        HmsScan.EmailContent[] buildEmails = buildEmails(extractFields(split, StringDecrypter.decrypt("}{qy~")));
        HmsScan.AddressInfo[] buildAddresses = buildAddresses(extractFields(split, StringDecrypter.decrypt("}{qy}")));
        // Repeated fields (phones, emails, addresses and the last list) keep every match in text
        // order; single fields take the first match.
        HmsScan.ContactDetail contactDetail =
            new HmsScan.ContactDetail(buildPeopleName, StringDecrypter.decrypt("}x"),
                                      extractField(split, StringDecrypter.decrypt("}{qys")), buildTelNumbers,
                                      buildEmails, buildAddresses, extractFields(split, StringDecrypter.decrypt("}{p}z")),
                                      extractField(split, StringDecrypter.decrypt("}{qyr")));
        // The display value is the full name that buildPeopleName rebuilds, while the original
        // text and the raw bytes are kept unchanged.
        return new HmsScan(decodeResult.getText(), BarcodeParser.toScanType(decodeResult.getFormat()), contactDetail.peopleName.fullName, HmsScan.CONTACT_DETAIL_FORM,
                           decodeResult.getRawBytes(), BarcodeParser.toPoints(decodeResult.getResultPoints()), null, new ParsedResult(contactDetail));
    }

    /**
     * Null or empty input gives an empty array, never null, so callers can always iterate; each
     * value becomes the address part of one EmailContent.
     */
    private static HmsScan.EmailContent[] buildEmails(String[] values) {
        if (values == null || values.length == 0) {
            return new HmsScan.EmailContent[0];
        }
        HmsScan.EmailContent[] emailContentArr = new HmsScan.EmailContent[values.length];
        for (int i = 0; i < values.length; i++) {
            emailContentArr[i] = new HmsScan.EmailContent(values[i],
                                                          StringDecrypter.decrypt("}x"),
                                                          StringDecrypter.decrypt("}x"), HmsScan.EmailContent.OTHER_USE_TYPE);
        }
        return emailContentArr;
    }

    /**
     * One TelPhoneNumber per value, in input order, each marked OTHER_USE_TYPE.
     */
    private static HmsScan.TelPhoneNumber[] buildTelNumbers(String[] values) {
        if (values == null || values.length == 0) {
            return new HmsScan.TelPhoneNumber[0];
        }
        HmsScan.TelPhoneNumber[] telPhoneNumberArr = new HmsScan.TelPhoneNumber[values.length];
        for (int i = 0; i < values.length; i++) {
            telPhoneNumberArr[i] = new HmsScan.TelPhoneNumber(HmsScan.TelPhoneNumber.OTHER_USE_TYPE, values[i]);
        }
        return telPhoneNumberArr;
    }

    /**
     * Each address value becomes a one-line address array, so a value is never split into lines
     * here.
     */
    private static HmsScan.AddressInfo[] buildAddresses(String[] values) {
        if (values == null || values.length == 0) {
            return new HmsScan.AddressInfo[0];
        }
        HmsScan.AddressInfo[] addressInfoArr = new HmsScan.AddressInfo[values.length];
        for (int i = 0; i < values.length; i++) {
            addressInfoArr[i] = new HmsScan.AddressInfo(new String[] {values[i]}, HmsScan.AddressInfo.OTHER_USE_TYPE);
        }
        return addressInfoArr;
    }

    /**
     * Without the separator, fullName is the whole text and the first two pieces of a second split
     * become the given and family names. With it, the text before the first separator is the
     * family name and the text up to the next separator is the given name. The given name starts
     * one character past where the separator begins. With a one-character separator, "A|B|C" gives
     * family A and given B, and C is dropped. fullName is then rebuilt as given name, joiner,
     * family name.
     */
    private static HmsScan.PeopleName buildPeopleName(String fullName, String spelling) {
        HmsScan.PeopleName peopleName =
            new HmsScan.PeopleName(StringDecrypter.decrypt("}x"), StringDecrypter.decrypt("}x"),
                                   StringDecrypter.decrypt("}x"), StringDecrypter.decrypt("}x"),
                                   StringDecrypter.decrypt("}x"), StringDecrypter.decrypt("}x"),
                                   StringDecrypter.decrypt("}x"));
        peopleName.spelling = spelling;
        String nameSeparator = StringDecrypter.decrypt("}|p");
        int indexOf = fullName.indexOf(nameSeparator);
        if (indexOf < 0) {
            peopleName.fullName = fullName;
            String[] split = fullName.split(StringDecrypter.decrypt("}x{}"));
            if (split.length > 0) {
                peopleName.givenName = split[0];
            }
            if (split.length > 1) {
                peopleName.familyName = split[1];
            }
        } else {
            peopleName.familyName = fullName.substring(0, indexOf);
            int i = indexOf + 1;
            int nextIndex = fullName.indexOf(nameSeparator, i);
            if (nextIndex < 0) {
                peopleName.givenName = fullName.substring(i);
            } else {
                peopleName.givenName = fullName.substring(i, nextIndex);
            }
            peopleName.fullName = peopleName.givenName + StringDecrypter.decrypt("}x{}") + peopleName.familyName;
        }
        return peopleName;
    }

    /**
     * The first field with the prefix wins and later duplicates are ignored; its value is
     * unescaped after the prefix is removed.
     */
    private static String extractField(String[] fields, String prefix) {
        for (String field : fields) {
            if (field.startsWith(prefix)) {
                return BarcodeParser.unescape(field.substring(prefix.length()));
            }
        }
        return StringDecrypter.decrypt("}x");
    }

    /**
     * The capacity of 5 is only an initial size; the list grows for more matches. With no match
     * the result has length zero.
     */
    private static String[] extractFields(String[] fields, String prefix) {
        List<String> values = new ArrayList<>(5);
        for (String field : fields) {
            if (field.startsWith(prefix)) {
                values.add(BarcodeParser.unescape(field.substring(prefix.length())));
            }
        }
        return values.toArray(BarcodeParser.EMPTY_ARRAY);
    }
}
