package com.huawei.hms.scankit.p;

import com.huawei.hms.scankit.aiscan.common.DecodeResult;
import com.huawei.hms.scankit.codec.BarcodeParser;
import android.text.TextUtils;

import com.huawei.hms.ml.scan.HmsScan;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses contact details from the text of a scan result.
 */
public final class ContactDetailParser extends BarcodeParser {

    /**
     * Case-insensitive, and group 1 holds the block of fields read below.
     */
    private static final Pattern g = Pattern.compile(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{pu~"), Pattern.CASE_INSENSITIVE);

    /**
     * Builds the name with every field set to the fallback string, then overwrites only the given,
     * family and full names.
     */
    private static HmsScan.PeopleName buildPeopleName(String given, String family, String fullName) {
        HmsScan.PeopleName peopleName = new HmsScan.PeopleName(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"),
                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"),
                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));
        peopleName.givenName = given;
        peopleName.familyName = family;
        peopleName.fullName = fullName;
        return peopleName;
    }

    /**
     * A null or empty address gives an empty array, never null; otherwise one entry of the
     * other-use type.
     */
    private static HmsScan.AddressInfo[] toAddressInfos(String address) {
        if (address == null || address.isEmpty()) {
            return new HmsScan.AddressInfo[0];
        } else {
            return new HmsScan.AddressInfo[]{new HmsScan.AddressInfo(new String[]{address}, HmsScan.AddressInfo.OTHER_USE_TYPE)};
        }
    }

    private static HmsScan.EmailContent[] toEmailContents(String email) {
        if (email == null || email.isEmpty()) {
            return new HmsScan.EmailContent[0];
        } else {
            return new HmsScan.EmailContent[]{new HmsScan.EmailContent(email, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"),
                    HmsScan.EmailContent.OTHER_USE_TYPE)};
        }
    }

    @Override
    public HmsScan parseScan(DecodeResult result) {
        String rawText = BarcodeParser.getRawText(result);
        if (TextUtils.isEmpty(rawText)) {
            return null;
        }
        Matcher matcher = g.matcher(rawText);
        String matchRes;
        if (!matcher.matches()) {
            return null;
        }
        matchRes = matcher.group(1);
        // Each field below comes from the first segment that starts with its prefix; a missing
        // field gets the fallback string.
        String[] rawName = matchRes.split(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{p|r"));
        String familyName = findField(rawName, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{pu}"));
        String firtName = findField(rawName, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{pu|"));
        // Family name first, then the separator, then the first name, with the result trimmed.
        String fullName = (familyName + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x{}") + firtName).trim();
        String company = findField(rawName, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{p\u007fz"));
        String title = findField(rawName, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{pus"));
        String address = findField(rawName, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{pur"));
        String pnOffice = findField(rawName, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{q|{"));
        String cellPhone = findField(rawName, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{q|z"));
        String fax = findField(rawName, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{q|y"));
        String email = findField(rawName, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{q|x"));
        HmsScan.ContactDetail contactDetail = new HmsScan.ContactDetail(buildPeopleName(familyName, firtName, fullName), company, title,
                toTelPhoneNumbers(pnOffice, fax, cellPhone), toEmailContents(email), toAddressInfos(address), new String[0], null);
        return new HmsScan(result.getText(), BarcodeParser.toScanType(result.getFormat()), fullName, HmsScan.CONTACT_DETAIL_FORM, result.getRawBytes(),
                BarcodeParser.toPoints(result.getResultPoints()), null, new com.huawei.hms.scankit.ParsedResult(contactDetail));
    }

    private static String findField(String[] rawName, String prefix) {
        for (String line : rawName) {
            if (line.startsWith(prefix)) {
                return BarcodeParser.unescape(line.substring(prefix.length()));
            }
        }

        return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
    }

    /**
     * Only non-empty numbers are kept, in the order office, fax, cell, so there are 0 to 3
     * entries; with only a cell number there is one entry.
     */
    private static HmsScan.TelPhoneNumber[] toTelPhoneNumbers(String pnOffice, String fax, String cellPhone) {
        HmsScan.TelPhoneNumber[] telPhoneNumbers = new HmsScan.TelPhoneNumber[0];
        List<HmsScan.TelPhoneNumber> numbers = new ArrayList<HmsScan.TelPhoneNumber>(3);
        if (pnOffice != null && !pnOffice.isEmpty()) {
            numbers.add(new HmsScan.TelPhoneNumber(HmsScan.TelPhoneNumber.OFFICE_USE_TYPE, pnOffice));
        }
        if (fax != null && !fax.isEmpty()) {
            numbers.add(new HmsScan.TelPhoneNumber(HmsScan.TelPhoneNumber.FAX_USE_TYPE, fax));
        }
        if (cellPhone != null && !cellPhone.isEmpty()) {
            numbers.add(new HmsScan.TelPhoneNumber(HmsScan.TelPhoneNumber.CELLPHONE_NUMBER_USE_TYPE, cellPhone));
        }

        return numbers.toArray(telPhoneNumbers);
    }

}
