package com.huawei.hms.scankit.codec;

import com.huawei.hms.scankit.p.HttpHelper;
import com.telnenor.security.StringDecrypter;

import java.util.List;
import java.util.Map;

// Network transport task
public class NetworkTask implements Task {
    /**
     * Request body
     */
    public byte[] data;

    /**
     * request path
     */
    public String url;

    /**
     * App ID
     */
    public String appId;

    /**
     * identifiers
     */
    public String token;

    /**
     * event classification
     */
    public String category;

    /**
     * Event records
     */
    public List<ReportData> events;

    /**
     * Network transport task constructor method
     *
     * @param data     Post message
     * @param path     request path
     * @param appId    application side ID
     * @param token    identifier
     * @param category classification
     * @param events   event records
     */
    public NetworkTask(byte[] data, String path, String appId, String token, String category, List<ReportData> events) {
        // The body is copied, so later changes to the caller's array do not alter the request. A
        // null array throws NullPointerException.
        this.data = data.clone();
        this.url = path;
        this.appId = appId;
        this.token = token;
        this.category = category;
        this.events = events;
    }

    private Map<String, String> buildHeaders() {
        return ResultFactory.createExtras(appId, token, category);
    }

    // Hands the events back when the request did not succeed
    private void scheduleRetry() {
        // Failed events are queued again on the same executor, keeping the original appId,
        // category and token.
        EventCacheTask cacheTask = new EventCacheTask(events, appId, category, token);
        SerialExecutor.tertiaryExecutor.submit(cacheTask);
    }

    /**
     * Any code other than 200, including other 2xx codes, counts as failure and re-queues the
     * events. Success is only logged.
     */
    @Override
    public void run() {
        Logger2.info(StringDecrypter.decrypt("}{s~~"), StringDecrypter.decrypt("u}ry"));
        Map<String, String> extras = buildHeaders();
        HttpResult result = HttpHelper.sendRequest(url, data, extras, StringDecrypter.decrypt("~}{z"));
        int responseCode = result.getCode();
        if (responseCode != 200) {
            scheduleRetry();
        } else {
            Logger2.logFormat(StringDecrypter.decrypt("}{s~~"), TextBuilder.newBuilder(StringDecrypter.decrypt("u}rz")).append(category).toString(), new Object[]{token, appId, responseCode});
        }
    }
}
