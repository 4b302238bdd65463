/*
 * Hands ReportData lists to EventUploader in batches of at most 500, leaving out entries that have
 * timed out. For one particular eventType, events are sorted by id into four groups, and each
 * group is reported under its own type with a fixed value passed as the appId argument. Any other
 * eventType reports the whole list under the given type and appId. Each batch gets a random id and
 * is filtered against a limit measured in days.
 */
package com.huawei.hms.scankit.codec;

import android.text.TextUtils;
import com.huawei.hms.scankit.p.ScanOptionsAccessor;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class EventReporter {

    /**
     * report data's List
     */
    public List<ReportData> events;

    /**
     * app id
     */
    public String appId;

    public String eventType;

    public String channel;

    /**
     * construct
     *
     * @param events    report data list
     * @param appId     app id
     * @param eventType event type
     * @param channel   channel
     */
    public EventReporter(List<ReportData> events, String appId, String eventType, String channel) {
        this.events = events;
        this.appId = appId;
        this.eventType = eventType;
        this.channel = channel;
    }

    /**
     * perform the report
     */
    public void report() {
        if (StringDecrypter.decrypt("uxsx").equals(eventType)) {

            List<ReportData> events_result = new ArrayList<ReportData>();
            List<ReportData> events_err = new ArrayList<ReportData>();
            List<ReportData> events_perf = new ArrayList<ReportData>();
            List<ReportData> events_tmp = new ArrayList<ReportData>();
            // Entries with an empty id, or the one id that matches the first group, go to
            // events_tmp. Ids that match none of the four values are reported in no group.
            for (ReportData report : events) {
                String eventType = report.getId();
                if (!TextUtils.isEmpty(eventType) && !StringDecrypter.decrypt("uy{u").equals(eventType)) {
                    if (StringDecrypter.decrypt("uxr|").equals(eventType)) {
                        events_result.add(report);
                    } else if (StringDecrypter.decrypt("uxuz").equals(eventType)) {
                        events_err.add(report);
                    } else if (StringDecrypter.decrypt("uxuy").equals(eventType)) {
                        events_perf.add(report);
                    }
                } else {
                    events_tmp.add(report);
                }
            }
            reportBatch(events_tmp, StringDecrypter.decrypt("uy{u"), StringDecrypter.decrypt("uxsx"));
            reportBatch(events_result, StringDecrypter.decrypt("uxr|"), StringDecrypter.decrypt("uxsx"));
            reportBatch(events_err, StringDecrypter.decrypt("uxuz"), StringDecrypter.decrypt("uxsx"));
            reportBatch(events_perf, StringDecrypter.decrypt("uxuy"), StringDecrypter.decrypt("uxsx"));
        } else {
            reportBatch(events, eventType, appId);
        }
    }

    private void reportBatch(List<ReportData> events, String eventType, String appId) {
        if (events.isEmpty()) {
            return;
        }
        // For example, 1,200 events give 3 passes: 0–500, 500–1000 and 1000–1200. Exactly 1,000
        // also gives 3 passes, and the last gets an empty sublist and takes the logging branch.
        int loop = events.size() / 500 + 1;
        for (int i = 0; i < loop; i++) {
            int fromIndex = 500 * i;
            int toIndex = 500 * (i + 1);
            // subList returns a view backed by events. Nothing here changes either list.
            List<ReportData> logs = events.subList(fromIndex, Math.min(events.size(), toIndex));
            // generate batch id
            String batchId = UUID.randomUUID().toString()
                .replace(StringDecrypter.decrypt("y~u"), StringDecrypter.decrypt("}x"));
            long now = System.currentTimeMillis();

            // Turns the configured day count into ms, at 86,400,000 per day. The 1000L operand
            // makes the product use long arithmetic.
            long limit = ScanOptionsAccessor.getTimeout(appId, eventType) * 1000L * 60L * 60L * 24L;
            List<ReportData> resultEvents = new ArrayList<ReportData>();
            for (ReportData reportData : logs) {
                // An entry is kept only when StorageUtil.isTimedOut returns false for its version
                // value, the current time and the limit.
                if (!StorageUtil.isTimedOut(reportData.getVersion(), now, limit)) {
                    resultEvents.add(reportData);
                }
            }
            if (resultEvents.size() > 0) {
                EventUploader uploader = new EventUploader(appId, eventType, channel, resultEvents, batchId);
                uploader.upload();
            } else {
                Logger2.info(StringDecrypter.decrypt("}{su~"), StringDecrypter.decrypt("uxzu"));
            }
        }
    }

}
