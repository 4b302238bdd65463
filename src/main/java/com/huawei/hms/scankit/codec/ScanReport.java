/*
 * Collects one scan-result event on top of BaseScanReport's shared field map. The constructor
 * stamps a zone-fixed timestamp, a random UUID and the caller's location. getSdkLevelTag records
 * the start time, and setScanResults or setResultCode fill in the outcome. getAppVersion then
 * sends a copy of the fields plus the outcome through BufferedEventReporter and restores the
 * defaults, so the same instance can report the next scan.
 */
package com.huawei.hms.scankit.codec;

import android.os.Bundle;

import com.huawei.hms.feature.DynamicModuleInitializer;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.scankit.p.BaseScanReport;
import com.huawei.hms.scankit.p.BufferedEventReporter;
import com.huawei.hms.scankit.util.LogUtils;
import com.telnenor.security.StringDecrypter;

import java.util.LinkedHashMap;
import java.util.UUID;

public final class ScanReport extends BaseScanReport {

    /**
     * Sentinel value kept until results are set. After a report, reset returns it here.
     */
    private int resultCode = -1001;

    public String scanType = BaseScanReport.UNKNOWN_FORMAT;

    public String scanTypeForm = BaseScanReport.OTHER_FORM;

    /**
     * Constructor
     *
     * @param bundle   data information
     * @param location location info
     */
    public ScanReport(Bundle bundle, String location) {
        super(bundle, DynamicModuleInitializer.getContext().getApplicationContext());
        this.reportFields.put(StringDecrypter.decrypt("\u007f}vx"), new ZonedTimestampFormat(this, StringDecrypter.decrypt("tzut")).format(System.currentTimeMillis()));
        this.reportFields.put(StringDecrypter.decrypt("~rwx"), UUID.randomUUID().toString());
        this.reportFields.put(StringDecrypter.decrypt("\u007f}v\u007f"), location);
    }

    /**
     * reset init data
     */
    private void reset() {
        resultCode = -1001;
        scanType = BaseScanReport.UNKNOWN_FORMAT;
        scanTypeForm = BaseScanReport.OTHER_FORM;
    }

    /**
     * Set the scan results
     *
     * @param array scan result
     */
    public void setScanResults(final HmsScan[] array) {
        // resultCode becomes the array length, and each element overwrites scanType and
        // scanTypeForm, so the last scan wins. An empty array gives a code of 0 and leaves the
        // types unchanged. A null array changes nothing.
        if (array != null) {
            resultCode = array.length;
            for (final HmsScan hmsResult : array) {
                scanType = getScanTypeName(hmsResult.scanType);
                scanTypeForm = getScanFormName(hmsResult.scanTypeForm);
            }
        }
    }

    /**
     * Report the scan result event and reset the data
     */
    public void getAppVersion() {
        final String ttt = StringDecrypter.decrypt("us{y");
        try{
            // When reporting is disabled, this returns before reset, so the current values carry
            // over to the next call.
            if (!isReportEnabled()) {
                return;
            }
            // Copies reportFields so the per-event keys added below never enter the shared map.
            final LinkedHashMap<String, String> info = new LinkedHashMap<>(this.reportFields);
            info.put(StringDecrypter.decrypt("}yzt"), String.valueOf(this.resultCode));
            // Elapsed time since getSdkLevelTag. For example, a start of 1000 and a current time
            // of 1450 are sent as "450".
            info.put(StringDecrypter.decrypt("tzu{"),
                    String.valueOf(System.currentTimeMillis() - this.startMillis));
            info.put(StringDecrypter.decrypt("tzu|"), this.scanType);
            info.put(StringDecrypter.decrypt("us{z"), this.scanTypeForm);
            BufferedEventReporter.getInstance().report(StringDecrypter.decrypt("us{{"), info);
            this.reset();
        } catch (NullPointerException e){
            LogUtils.error(ttt, StringDecrypter.decrypt("us{u"));
        } catch (Exception ignored) {
            LogUtils.error(ttt, StringDecrypter.decrypt("us{t"));
        }

    }

    /**
     * Set ResultCode value
     *
     * @param resultCode result code
     */
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Record the start time
     */
    public void getSdkLevelTag() {
        this.startMillis = System.currentTimeMillis();
    }
}
