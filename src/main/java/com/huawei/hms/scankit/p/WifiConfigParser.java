package com.huawei.hms.scankit.p;

import com.huawei.hms.scankit.aiscan.common.DecodeResult;
import com.huawei.hms.scankit.codec.BarcodeParser;
import android.text.TextUtils;

import com.huawei.hms.ml.scan.HmsScan;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WifiConfigParser extends BarcodeParser {
    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE.
     */
    private static final Pattern g = Pattern.compile(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{p~x"), 2);

    /**
     * Maps the value to a type code: 2, 1 (any of four names), 3, or 0 for null or unrecognised
     * input.
     */
    private static int toEncryptionType(String encryption) {
        if (encryption == null) {
            return 0;
        }
        if (encryption.equalsIgnoreCase(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frq~"))) {
            return 2;
        }
        // Uses non-short-circuit |, so all four comparisons always run. The result is the same as
        // with ||.
        if (encryption.equalsIgnoreCase(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{p~\u007f")) | encryption.equalsIgnoreCase(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{p~~")) | encryption.equalsIgnoreCase(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{p~}")) | encryption.equalsIgnoreCase(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{p~|"))) {
            return 1;
        }
        if (encryption.equalsIgnoreCase(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{p~s"))) {
            return 3;
        }
        return 0;
    }

    @Override // com.huawei.hms.scankit.codec.BarcodeParser
    public HmsScan parseScan(DecodeResult codeResult) {
        String orgValue = BarcodeParser.getRawText(codeResult);
        if (TextUtils.isEmpty(orgValue)) {
            return null;
        }
        Matcher matcher = g.matcher(orgValue);
        // The prefix must match at index 0. A match later in the text is rejected.
        if (!matcher.find() || matcher.start() != 0) {
            return null;
        }
        // Skips exactly 5 characters, whatever length the pattern actually matched.
        String value = orgValue.substring(5);
        String terminator = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fu{");
        // Adds the terminator only when absent, so the last field is always closed for the ';'
        // lookups.
        String content = value.endsWith(terminator) ? value : value + terminator;
        String networkName = BarcodeParser.getFirstField(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{p~r"), content, ';', false);
        // A missing or empty network name rejects the whole code.
        if (networkName == null || networkName.isEmpty()) {
            return null;
        }
        String ssidString = BarcodeParser.getFirstField(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{p\u007f{"), content, ';', false);
        String pwdString = BarcodeParser.getFirstField(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{p\u007fz"), content, ';', false);
        // The second field is appended with a separator only when it is present and non-empty.
        String fulDes = networkName + ((ssidString == null || ssidString.isEmpty()) ? mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x") : mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x{}") + ssidString);
        HmsScan.WiFiConnectionInfo wifiConInfo = new HmsScan.WiFiConnectionInfo(networkName, ssidString, toEncryptionType(pwdString));
        return new HmsScan(codeResult.getText(), BarcodeParser.toScanType(codeResult.getFormat()), fulDes, HmsScan.WIFI_CONNECT_INFO_FORM, codeResult.getRawBytes(), BarcodeParser.toPoints(codeResult.getResultPoints()), null, new com.huawei.hms.scankit.ParsedResult(wifiConInfo));
    }
}
