package com.huawei.location.lite.common.report;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Huawei location kit's report builder (not served): collects the fields of one
 * API-call report; the cost time is measured from the call time (creation or last setCallTime).
 */
public class ReportBuilder {
    private final Map<String, String> fields = new LinkedHashMap<>();
    private long callTime = SystemClock.elapsedRealtime();

    public ReportBuilder setApiName(String apiName) {
        fields.put("apiName", apiName);
        return this;
    }

    public ReportBuilder setAppID(String appId) {
        fields.put("appId", appId);
        return this;
    }

    public ReportBuilder setTransactionID(String transactionId) {
        fields.put("transId", transactionId);
        return this;
    }

    public ReportBuilder setPackage(String packageName) {
        fields.put("package", packageName);
        return this;
    }

    public ReportBuilder setCpAppVersion(String version) {
        fields.put("cpAppVersion", version);
        return this;
    }

    public ReportBuilder setLocationEnable(boolean enabled) {
        fields.put("locationEnable", String.valueOf(enabled));
        return this;
    }

    public ReportBuilder setWLANScan() {
        fields.put("wlanScan", "1");
        return this;
    }

    public ReportBuilder setExt(String ext) {
        fields.put("ext", ext);
        return this;
    }

    public ReportBuilder setResult(String result) {
        fields.put("result", result);
        return this;
    }

    public ReportBuilder setErrorCode(String errorCode) {
        fields.put("errorCode", errorCode);
        return this;
    }

    public ReportBuilder setCallTime() {
        callTime = SystemClock.elapsedRealtime();
        return this;
    }

    public ReportBuilder setCostTime() {
        fields.put("costTime", String.valueOf(SystemClock.elapsedRealtime() - callTime));
        return this;
    }

    public Map<String, String> build() {
        return new LinkedHashMap<>(fields);
    }
}
