/*
 * Turns a barcode whose whole raw text matches a case-insensitive coordinate pattern into a
 * location result. Capture groups 1 and 2 are parsed as latitude and longitude, wrapped in a
 * LocationCoordinate, and attached through ParsedResult. Text that does not match, or a group that
 * Double.parseDouble rejects, yields null.
 */
package com.huawei.hms.scankit.codec;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.scankit.ParsedResult;
import com.huawei.hms.scankit.aiscan.common.DecodeResult;
import com.telnenor.security.StringDecrypter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Geographical coordinate parser
public class LocationParser extends BarcodeParser {
    /**
     * Regular expression text
     */
    private static final Pattern LOCATION_PATTERN = Pattern.compile(StringDecrypter.decrypt("urv\u007f"), Pattern.CASE_INSENSITIVE);

    /**
     * Resolve coordinate format barcode
     *
     * @param result Raw data
     * @return HmsScan
     */
    @Override
    public HmsScan parseScan(final DecodeResult result) {
        String rawResult = getRawText(result);
        // matches() requires the entire text to fit the pattern, so a coordinate embedded in
        // longer text is not accepted.
        Matcher matcher = LOCATION_PATTERN.matcher(rawResult);
        double tempLatitude, tempLongitude;
        if (matcher.matches()) {
            try {
                // Group 1 becomes the latitude and group 2 the longitude, so the pattern's group
                // order fixes which number is which.
                tempLatitude = Double.parseDouble(matcher.group(1));
                tempLongitude = Double.parseDouble(matcher.group(2));
            } catch (NumberFormatException npe) {
                return null;
            }
            HmsScan.LocationCoordinate locationCoordinate = new HmsScan.LocationCoordinate(tempLatitude, tempLongitude);
            // The raw text is kept as the display value and tagged LOCATION_COORDINATE_FORM, with
            // the coordinate carried in ParsedResult.
            HmsScan hmsScan = new HmsScan(result.getText(), BarcodeParser.toScanType(result.getFormat()),
                    rawResult, HmsScan.LOCATION_COORDINATE_FORM, result.getRawBytes(), BarcodeParser.toPoints(result.getResultPoints()),
                    null, new ParsedResult(locationCoordinate));
            return hmsScan;
        } else {
            return null;
        }
    }
}
