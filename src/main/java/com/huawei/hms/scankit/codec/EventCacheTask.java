package com.huawei.hms.scankit.codec;

import android.content.Context;
import com.telnenor.security.StringDecrypter;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;

/**
 * Puts events whose upload failed back in the retry store, under the same app/type key ReportTask
 * uses, so the next upload sends them again.
 */
public class EventCacheTask implements Task {
    public List<ReportData> events;

    public String appId;

    public String category;

    public String token;

    public EventCacheTask(List<ReportData> events, String appId, String category, String token) {
        this.events = events;
        this.appId = appId;
        this.category = category;
        this.token = token;
    }

    @Override
    public void run() {
        Context context = AppContext.getContext();
        if (context == null || events == null || events.isEmpty()) {
            return;
        }
        String key = StringUtils2.joinWithSeparator(appId, token);
        JSONArray array;
        try {
            array = new JSONArray(SpUtils.getString(context, StringDecrypter.decrypt("uxs{"), key, "[]"));
        } catch (JSONException e) {
            array = new JSONArray();
        }
        for (ReportData data : events) {
            try {
                array.put(data.toEncryptedJson());
            } catch (JSONException e) {
                Logger2.warn("EventCacheTask", "event not cached: " + e.getMessage());
            }
        }
        SpUtils.putString(context, StringDecrypter.decrypt("uxs{"), key, array.toString());
    }
}
