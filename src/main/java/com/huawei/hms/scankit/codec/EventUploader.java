package com.huawei.hms.scankit.codec;

import com.huawei.hms.scankit.p.ScanOptionsAccessor;
import org.json.JSONException;

import java.util.List;

/**
 * Sends one batch of events: builds the upload body (ResultFactory) and posts it on the primary
 * executor to the URL set in the session's options slot for this event type.
 */
public class EventUploader {
    public String appId;

    public String eventType;

    public String channel;

    public List<ReportData> events;

    public String batchId;

    public EventUploader(String appId, String eventType, String channel, List<ReportData> events, String batchId) {
        this.appId = appId;
        this.eventType = eventType;
        this.channel = channel;
        this.events = events;
        this.batchId = batchId;
    }

    public void upload() {
        ScanConfig2 body = ResultFactory.createResult(events, appId, eventType, batchId, channel);
        if (body == null) {
            Logger2.warn("EventUploader", "no upload key");
            return;
        }
        byte[] data;
        try {
            data = body.toBytes();
        } catch (JSONException e) {
            Logger2.warn("EventUploader", "body not written: " + e.getMessage());
            return;
        }
        String url = ScanOptionsAccessor.getRegion(appId, eventType);
        SerialExecutor.primaryExecutor.submit(new NetworkTask(data, url, appId, eventType, channel, events));
    }
}
