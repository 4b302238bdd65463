package com.huawei.hms.scankit.p;

import com.huawei.hms.scankit.aiscan.common.DecodeResult;
import com.huawei.hms.scankit.codec.BarcodeParser;
import android.text.TextUtils;

import com.huawei.hms.ml.scan.HmsScan;
import com.telnenor.security.StringDecrypter;

import java.util.List;

/**
 * This class attempts to parse the return result of the driver's license format.
 *
 */
public class DriverLicenseParser extends BarcodeParser {

    /**
     * indexOf results index straight into the 14-slot codes array, so every entry of ELEMENT_IDS
     * must sit at a position below 14.
     */
    private final static List<String> ELEMENT_IDS = new DriverLicenseElementIds();

    /**
     * Set by the last successful parse and shared by every call on this instance.
     */
    private String displayText = StringDecrypter.decrypt("}x");

    public DriverLicenseParser() {

    }

    /**
     * Any row of 3 chars or fewer aborts the whole parse with null. Unknown codes are skipped, a
     * repeated code keeps its last value, and null is returned when no row matched.
     */
    public HmsScan.DriverInfo parseDriverInfo(String[] dataRows, String idVersion) {
        boolean useful = false;

        String[] codes =  new String[]{StringDecrypter.decrypt("}x"), StringDecrypter.decrypt("}x"),
                StringDecrypter.decrypt("}x"), StringDecrypter.decrypt("}x"), StringDecrypter.decrypt("}x"),
                StringDecrypter.decrypt("}x"), StringDecrypter.decrypt("}x"), StringDecrypter.decrypt("}x"),
                StringDecrypter.decrypt("}x"), StringDecrypter.decrypt("}x"), StringDecrypter.decrypt("}x"),
                StringDecrypter.decrypt("}x"), StringDecrypter.decrypt("}x"), StringDecrypter.decrypt("}x")};
        // Slot 0 starts as the version but is overwritten if a row carries the code at index 0.
        codes[0] = idVersion;
        for (String dataRow : dataRows) {
            if (dataRow.length() <= 3) {
                return null;
            }
            String code = dataRow.substring(0, 3);
            int index = ELEMENT_IDS.indexOf(code);
            if (index != -1) {
                codes[index] = dataRow.substring(3).trim();
                useful = true;
            }
        }
        if (useful) {
            String separator = StringDecrypter.decrypt("}x{}");
            // Display text is slot 0, slot 3 and slot 1, joined by the separator.
            displayText = codes[0] + separator + codes[3] + separator + codes[1];
            return new HmsScan.DriverInfo(codes[0], codes[1], codes[2], codes[3], codes[4], codes[5], codes[6], codes[7], codes[8],
                    codes[9], codes[10], codes[11], codes[12], codes[13], null, null, null, null);
        }
        return null;
    }

    @Override
    public HmsScan parseScan(DecodeResult rawResult) {
        String rawText = BarcodeParser.getRawText(rawResult);
        if (TextUtils.isEmpty(rawText)) {
            return null;
        }
        // Requiring more than 34 chars keeps the fixed offsets up to 23 in range.
        if (!rawText.startsWith(StringDecrypter.decrypt("z~rx")) || rawText.length() <= 34) {
            return null;
        }
        if (rawText.substring(4, 8).equals(StringDecrypter.decrypt("urpy"))) {
            // The chars at offsets 1 and 3 act as the row and section separators. split reads them
            // as regular expressions.
            String sp1 = String.valueOf(rawText.charAt(1));
            String sp2 = String.valueOf(rawText.charAt(3));
            String idVersion =rawText.substring(21, 23);
            // If the version does not recur after offset 23, indexOf gives -1 and parsing starts
            // at offset 1.
            String headerStr = rawText.substring(rawText.indexOf(idVersion, 23) + 2);
            String[] headers = headerStr.split(sp2);
            // Only the first section is split into rows.
            String[] dataRows = headers[0].split(sp1);
            HmsScan.DriverInfo driverInfo = parseDriverInfo(dataRows, idVersion);
            if (driverInfo != null) {
                return new HmsScan(rawResult.getText(),
                        BarcodeParser.toScanType(rawResult.getFormat()),
                        displayText,
                        HmsScan.DRIVER_INFO_FORM,
                        rawResult.getRawBytes(),
                        BarcodeParser.toPoints(rawResult.getResultPoints()),
                        null,
                        new com.huawei.hms.scankit.ParsedResult(driverInfo));
            }
        }
        return null;
    }

}
