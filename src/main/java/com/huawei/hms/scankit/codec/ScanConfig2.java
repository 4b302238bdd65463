package com.huawei.hms.scankit.codec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * One upload: the event record, request and header parts, the alias and the events, written as
 * JSON whose event list is encrypted with the upload key (AssetCache).
 */
public class ScanConfig2 {
    public final String key;

    public ScanInfoJson scanInfo;

    public FormatInfo formatInfo;

    public ReportInfo reportInfo;

    public String alias;

    public List<ReportData> reportData;

    public ScanConfig2(String key) {
        this.key = key;
    }

    public void setScanInfo(ScanInfoJson scanInfo) {
        this.scanInfo = scanInfo;
    }

    public void setFormatInfo(FormatInfo formatInfo) {
        this.formatInfo = formatInfo;
    }

    public void setReportInfo(ReportInfo reportInfo) {
        this.reportInfo = reportInfo;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setReportData(List<ReportData> reportData) {
        this.reportData = reportData;
    }

    /**
     * An event without payload (ReportData.toJson gives null) is left out.
     */
    public byte[] toBytes() throws JSONException {
        JSONObject body = new JSONObject();
        body.put("scanInfo", scanInfo.toJson());
        body.put("formatInfo", formatInfo.toJson());
        body.put("reportInfo", reportInfo.toJson());
        body.put("alias", alias);
        JSONArray events = new JSONArray();
        for (ReportData data : reportData) {
            JSONObject event = data.toJson();
            if (event != null) {
                events.put(event);
            }
        }
        body.put("events", Cipher2.getInstance().getCipher(Cipher2.ScanMode.DEFAULT).encrypt(key, events.toString()));
        return body.toString().getBytes(StandardCharsets.UTF_8);
    }
}
