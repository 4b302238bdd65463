/*
 * Turns a decoded barcode whose raw text fully matches a case-insensitive pattern into an HmsScan
 * of telephone-number form. The first capture group becomes the phone number, used both as the
 * display value and inside a TelPhoneNumber of the other-use type.
 */
package com.huawei.hms.scankit.codec;

import android.text.TextUtils;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.scankit.ParsedResult;
import com.huawei.hms.scankit.aiscan.common.DecodeResult;
import com.telnenor.security.StringDecrypter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TelPhoneResultParser extends BarcodeParser {

    private static final Pattern telPattern = Pattern.compile(StringDecrypter.decrypt("}{p|}"), Pattern.CASE_INSENSITIVE);

    @Override
    public HmsScan parseScan(DecodeResult AiResult) {
        String rawText = getRawText(AiResult);
        // Empty raw text or text that does not match returns null instead of a result.
        if (TextUtils.isEmpty(rawText)) {
            return null;
        }
        Matcher matcher = telPattern.matcher(rawText);

        // matches() requires the whole text to fit the pattern, not just a prefix.
        if (!matcher.matches()) {
            return null;
        }
        String phoneNumber = matcher.group(1);
        HmsScan.TelPhoneNumber telPhoneNumber =
            new HmsScan.TelPhoneNumber(HmsScan.TelPhoneNumber.OTHER_USE_TYPE, phoneNumber);
        return new HmsScan(AiResult.getText(), toScanType(AiResult.getFormat()), phoneNumber, HmsScan.TEL_PHONE_NUMBER_FORM,
            AiResult.getRawBytes(), toPoints(AiResult.getResultPoints()), null, new ParsedResult(telPhoneNumber));
    }
}
