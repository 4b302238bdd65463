package com.huawei.hms.scankit.p;

import com.huawei.hms.scankit.aiscan.common.DecodeResult;
import com.huawei.hms.scankit.codec.BarcodeParser;
import com.huawei.hms.scankit.codec.ContactParser2;
import com.huawei.hms.ml.scan.HmsScan;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.List;

public final class CalendarEventParser extends BarcodeParser {
    // Last value found for the field, or the empty default.
    private static String matchSingleField(CharSequence fieldName, String text, boolean noStartDelimiter) {
        List<List<String>> elements = ContactParser2.extractFields(fieldName, text, noStartDelimiter, false);
        // When the field occurs more than once, the last occurrence wins, and only the first value
        // of that occurrence is used.
        return (elements == null || elements.isEmpty()) ? mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x") : elements.get(elements.size() - 1).get(0);
    }

    /**
     * Returns one entry per occurrence of the field, in order of appearance. Returns an empty
     * array, never null, when the field is absent.
     */
    private static String[] matchMultipleFields(CharSequence fieldName, String text, boolean noStartDelimiter) {
        List<List<String>> elements = ContactParser2.extractFields(fieldName, text, noStartDelimiter, false);
        if (elements != null && !elements.isEmpty()) {
            String[] result = new String[elements.size()];
            int i = 0;
            int length = result.length;
            while (i < length) {
                result[i] = elements.get(i).get(0);
                i++;
            }
            return result;
        }
        return new String[0];
    }

    /**
     * A null or empty array leaves basicTime untouched, so all its fields stay -1. Entries are
     * applied in turn, so a later one can overwrite an earlier one.
     */
    private static void parseTimes(String[] elements, HmsScan.EventTime basicTime) {
        if (elements != null && elements.length != 0) {
            for (String str : elements) {
                EventTimeParser.parse(str, basicTime);
            }
        }
    }

    @Override // com.huawei.hms.scankit.codec.BarcodeParser
    public HmsScan parseScan(DecodeResult codeResult) {
        String res = BarcodeParser.getRawText(codeResult);
        // Text without this exact prefix is not handled here and yields null.
        if (!res.startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{v~r"))) {
            return null;
        }
        // All field lookups below run on this extended text, not on res.
        String text = res + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uxs");
        String organizerName = matchSingleField(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{v\u007f{"), text, true);
        String eventLocation = matchSingleField(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{v\u007fz"), text, true);
        String eventName = matchSingleField(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{v\u007fy"), text, true);
        String description = matchSingleField(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{v\u007fx"), text, true);
        String summary = matchSingleField(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{v\u007f\u007f"), text, true);
        String[] startTimeStr = matchMultipleFields(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{v\u007f~"), text, true);
        String[] endTimeStr = matchMultipleFields(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{v\u007f}"), text, true);
        // Every field is -1 to mark it unset. It stays so if no time value is found or parsed.
        HmsScan.EventTime startTime = new HmsScan.EventTime(-1, -1, -1, -1, -1, -1, false, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));
        HmsScan.EventTime endTime = new HmsScan.EventTime(-1, -1, -1, -1, -1, -1, false, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));
        parseTimes(startTimeStr, startTime);
        parseTimes(endTimeStr, endTime);
        HmsScan.EventInfo info = new HmsScan.EventInfo(organizerName, startTime, endTime, eventLocation, description, eventName, summary);
        // The organizer value is also the display value of the result.
        return new HmsScan(codeResult.getText(), BarcodeParser.toScanType(codeResult.getFormat()), organizerName, HmsScan.EVENT_INFO_FORM, codeResult.getRawBytes(), BarcodeParser.toPoints(codeResult.getResultPoints()), null, new com.huawei.hms.scankit.ParsedResult(info));
    }
}
