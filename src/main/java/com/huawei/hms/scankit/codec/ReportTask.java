/*
 * A runnable that appends one event to a JSON array cached in SharedPreferences under a key built
 * from appId and subKey. When that array grows past a size limit, it asks ReportManager for a
 * throttled report. The constructor captures the event and, when prefetch is enabled, takes a
 * session id and a new-session flag from SessionRegistry's tracker for the timestamp. run checks
 * the overall cache size, builds and encrypts a ReportData, then appends it and writes the array
 * back.
 */
package com.huawei.hms.scankit.codec;

import android.content.Context;
import com.huawei.hms.scankit.p.NetworkConfigAccessor;
import com.huawei.hms.scankit.p.ScanOptionsAccessor;
import com.telnenor.security.StringDecrypter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Event submitted runnable class
public class ReportTask implements Task {
    /**
     * Event classification
     */
    public String eventType;

    /**
     * Event payload
     */
    public JSONObject payload;

    /**
     * The event time in milliseconds, kept as a string and later stored in ReportData's version
     * field.
     */
    public String timestamp;

    public String appId;

    public String sessionId;

    /**
     * Boxed so that null can mean no session information was captured.
     */
    public Boolean newSession;

    /**
     * Event type key
     */
    public String subKey;

    /**
     * The Context is taken from AppContext when the task is created, not when it runs.
     */
    public Context context = AppContext.getContext();

    public ReportTask(String name, JSONObject json, String appId, String code, long timestamp) {
        eventType = name;
        payload = json;
        this.appId = appId;
        this.subKey = code;
        this.timestamp = String.valueOf(timestamp);
        // If prefetch is off, sessionId and newSession stay null, and the channel and source
        // fields of the record are null too.
        if (NetworkConfigAccessor.isPrefetch(appId, StringDecrypter.decrypt("uy{u"))) {
            SessionTracker session = SessionRegistry.getInstance().getTracker(appId, timestamp);
            sessionId = session.getSessionId();
            newSession = session.isActive();
        }
    }

    @Override
    public void run() {
        Logger2.info(StringDecrypter.decrypt("}{pxy"), StringDecrypter.decrypt("uxpx"));
        int fileSizeLimit = AppContext.getCacheLimitMb();
        int perDataLimit = ScanOptionsAccessor.getTimeout(appId, subKey);
        // Determine if the cache file exceeds its limit
        if (StorageUtil.isFileOversized(context, StringDecrypter.decrypt("uxst"), fileSizeLimit * 1048576)) { // turn MB into byte
            Logger2.info(StringDecrypter.decrypt("uyzy"), StringDecrypter.decrypt("uxpy"));
            // Cache files exception, report this event
            ReportManager.getInstance().reportThrottled(StringDecrypter.decrypt("}x"), StringDecrypter.decrypt("uy{{"));
            return;
        }
        ReportData data = new ReportData();
        data.setName(eventType);
        data.setExtraJson(payload.toString());
        data.setId(subKey);
        data.setVersion(timestamp);
        data.setChannel(sessionId);
        // The source field holds "true" or "false" from the session flag, or null when no session
        // was read.
        data.setSource(newSession == null ? null : String.valueOf(newSession));
        JSONObject obj;
        try {
            obj = data.toEncryptedJson();
        } catch (JSONException e) {
            Logger2.warn(StringDecrypter.decrypt("}{pxy"), StringDecrypter.decrypt("uxp{"));
            return;
        }

        String key = StringUtils2.joinWithSeparator(appId, subKey);
        String str = StringDecrypter.decrypt("uxst");
        String spStr = SpUtils.getString(context, str, key, StringDecrypter.decrypt("}x"));

        JSONArray array;
        try {
            // If the stored text is not a valid JSON array, a new array is started, and writing it
            // back replaces the old contents.
            array = new JSONArray(spStr);
        } catch (JSONException e) {
            Logger2.info(StringDecrypter.decrypt("}{pxy"), StringDecrypter.decrypt("uxpz"));
            array = new JSONArray();
        }

        array.put(obj);
        SpUtils.putString(context, str, key, array.toString());
        // Once the cached data for (appId, subKey) exceeds its size threshold,
        // the unreported data is submitted right away
        if (array.toString().length() > perDataLimit * 1024) {
            ReportManager.getInstance().reportThrottled(appId, subKey);
        }
    }
}
