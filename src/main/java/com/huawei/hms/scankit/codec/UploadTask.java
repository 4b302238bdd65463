/*
 * Flushes cached report records for one app and session. run loads a merged cache of record lists
 * keyed by joined app and session strings, and each list is reported through EventReporter with
 * the task's channel. It then clears the two preference stores: with an empty key array when the
 * session equals a special decoded id, otherwise with only this app and session key. When storage
 * is reported expired, the session is switched to that special id before loading, and after upload
 * the device id is regenerated.
 */
package com.huawei.hms.scankit.codec;

import android.content.Context;
import android.util.Pair;
import com.huawei.hms.scankit.p.DeviceIdStore;
import com.telnenor.security.StringDecrypter;

import java.util.List;
import java.util.Map;

/**
 * 收集控制类
 */
public class UploadTask implements Task {
    public Context context;

    public String appId;

    public String sessionId;

    public String channel;

    {
        // The instance initializer runs before the constructor body, so context comes from
        // AppContext at construction.
        context = AppContext.getContext();
    }

    public UploadTask(String appId, String sessionId, String channel) {
        this.appId = appId;
        this.sessionId = sessionId;
        this.channel = channel;
    }

    @Override
    public void run() {
        String tag = StringDecrypter.decrypt("}{p||");
        Logger2.logDebug(tag, StringDecrypter.decrypt("u\u007fty"));
        boolean expired = StorageUtil.isExpired(context);
        String lastSessionId = StringDecrypter.decrypt("uy{{");
        // When storage is expired, the special session id replaces the given one for loading and
        // for choosing how to clear.
        if (expired) {
            Logger2.logDebug(tag, StringDecrypter.decrypt("u\u007ftz"));
            sessionId = lastSessionId;
        }
        Map<String, List<ReportData>> cache = PrefsLoader.loadMergedCache(context, appId, sessionId);
        // An empty cache returns here, so nothing is cleared and the device id is not regenerated
        // even when storage is expired.
        if (cache.size() == 0) {
            Logger2.logFormat(tag, StringDecrypter.decrypt("u\u007ft{"), new Object[] {appId, sessionId});
            return;
        }

        for (Map.Entry<String, List<ReportData>> record : cache.entrySet()) {
            String content = record.getKey();
            List<ReportData> list = record.getValue();
            uploadBatch(content, list);
        }

        String secondaryStore = StringDecrypter.decrypt("uxs{");
        String primaryStore = StringDecrypter.decrypt("uxst");
        if (lastSessionId.equals(sessionId)) {
            SpUtils.clearKeys(context, primaryStore, new String[] {});
            SpUtils.clearKeys(context, secondaryStore, new String[] {});
        } else {
            String appKey = StringUtils2.joinWithSeparator(appId, sessionId);
            SpUtils.clearKeys(context, primaryStore, appKey);
            SpUtils.clearKeys(context, secondaryStore, appKey);
        }

        if (expired) {
            Logger2.logDebug(tag, StringDecrypter.decrypt("u\u007fu|"));
            DeviceIdStore.getInstance().regenerateDeviceId();
            // Reads the current DeviceIdCache value and writes it back unchanged.
            String refreshSession = DeviceIdCache.INSTANCE.getValue();
            DeviceIdCache.INSTANCE.setValue(refreshSession);
        }
    }

    private void uploadBatch(String key, List<ReportData> list) {
        // The ids come from the cache key and shadow the fields, so each batch is reported under
        // the app and session it was stored with.
        Pair<String, String> pair = StringUtils2.splitPair(key);
        String appId = pair.first;
        String sessionId = pair.second;
        EventReporter reporter = new EventReporter(list, appId, sessionId, channel);
        reporter.report();
    }
}
