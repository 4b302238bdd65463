/*
 * Keeps service configuration maps and their expiry times in memory, keyed by the parameter key
 * that GrsBaseInfo builds, with a SharedPrefsStore holding the same data persistently.
 * loadCacheFromStore fills the memory maps from the store, and updateCache writes request results
 * into both. getCachedParams reads the memory map and, through refreshIfExpired, sets the
 * callback's cache state and may start an asynchronous query through GrsRequestManager. clearCache
 * resets the stored expiry entry and drops the key from memory and from the request manager. The
 * constructor hands this instance to the request manager, so each holds a reference to the other.
 */
package com.huawei.hms.framework.network.grs.cache;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.ServiceMapParser;
import com.huawei.hms.framework.network.grs.g.GrsRequestManager;
import com.huawei.hms.framework.network.grs.response.GrsResponse;
import com.huawei.hms.framework.network.grs.report.ServiceRequestInfo;
import com.huawei.hms.framework.network.grs.util.ExpiryUtils;
import com.telnenor.security.StringDecrypter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GrsCacheManager {
    private static final String logTag = "a";
    /**
     * Maps a parameter key to service names, and each service name to the string map that
     * ServiceMapParser produced.
     */
    private final Map<String, Map<String, Map<String, String>>> configCache = new ConcurrentHashMap<>(16);
    /**
     * Expiry values as longs, keyed by parameter key; loadCacheFromStore and updateCache both
     * write them.
     */
    private final Map<String, Long> expireTimes = new ConcurrentHashMap<>(16);
    private final SharedPrefsStore backupStore;
    private final SharedPrefsStore cacheStore;
    private final GrsRequestManager requestManager;

    public GrsCacheManager(SharedPrefsStore cacheStore, SharedPrefsStore backupStore, GrsRequestManager queryManager) {
        this.backupStore = backupStore;
        this.cacheStore = cacheStore;
        this.requestManager = queryManager;
        // Registers this manager with the request manager inside the constructor, so the link is
        // in place before any query can be made.
        queryManager.setCacheManager(this);
    }

    private void refreshIfExpired(GrsBaseInfo grsBaseInfo, GrsCallback grsCallback, Context context, String serviceName) {
        String key = grsBaseInfo.getGrsParasKey(true, true, context);
        Long l = this.expireTimes.get(key);
        // An expired entry sets cache state 2 and returns without starting a background query.
        if (ExpiryUtils.isExpired(l)) {
            grsCallback.setCacheState(2);
            return;
        }
        // Otherwise, if ExpiryUtils reports expiry with a 300000 ms (five-minute) offset, starts
        // an asynchronous query against the backup store while still reporting state 1 for the
        // current data.
        if (ExpiryUtils.isExpiredWithOffset(l, 300000L)) {
            this.requestManager.queryAsync(new ServiceRequestInfo(grsBaseInfo, context), null, serviceName, this.backupStore);
        }
        grsCallback.setCacheState(1);
    }

    private void fetchIfExpired(GrsBaseInfo grsBaseInfo, String serviceName, Context context) {
        if (ExpiryUtils.isExpiredWithOffset(this.expireTimes.get(serviceName), 300000L)) {
            this.requestManager.queryAsync(new ServiceRequestInfo(grsBaseInfo, context), null, null, this.backupStore);
        }
    }

    public SharedPrefsStore getCacheStore() {
        return this.cacheStore;
    }

    public Map<String, String> getCachedParams(GrsBaseInfo info, String serviceName, GrsCallback callback, Context context) {
        String key = info.getGrsParasKey(true, true, context);
        Map<String, Map<String, String>> map = this.configCache.get(key);
        // A missing or empty entry returns a new empty map and leaves the callback's cache state
        // untouched.
        if (map == null || map.isEmpty()) {
            return new HashMap();
        }
        refreshIfExpired(info, callback, context, serviceName);
        // Can be null when the service name is absent from the parsed map.
        return map.get(serviceName);
    }

    public void clearCache(GrsBaseInfo baseInfo, Context context) {
        String grsParasKey = baseInfo.getGrsParasKey(true, true, context);
        // Overwrites only the persisted expiry entry; the config data stored under the bare key
        // stays in the store, while memory state and any pending query for the key are dropped.
        this.cacheStore.putString(grsParasKey + StringDecrypter.decrypt("x~v"), StringDecrypter.decrypt("y~w"));
        this.expireTimes.remove(grsParasKey + StringDecrypter.decrypt("x~v"));
        this.expireTimes.remove(grsParasKey);
        this.configCache.remove(grsParasKey);
        this.requestManager.removeQuery(grsParasKey);
    }

    public void updateCache(GrsBaseInfo grsBaseInfo, GrsResponse response, Context context, ServiceRequestInfo requestInfo) {
        // Responses with cache status 2 are logged and ignored, so neither memory nor the store
        // changes.
        if (response.getCacheStatus() == 2) {
            Logger.w(logTag, StringDecrypter.decrypt("}y{}{"));
            return;
        }
        // With no service names, the response is treated as the full configuration for this
        // parameter key.
        if (requestInfo.getServiceNames().size() == 0) {
            String grsParasKey = grsBaseInfo.getGrsParasKey(true, true, context);
            if (response.isNotModified()) {
                // For a not-modified response, re-parses the previously persisted data rather than
                // the response body.
                this.configCache.put(grsParasKey, ServiceMapParser.parse(this.cacheStore.getString(grsParasKey, StringDecrypter.decrypt("}x"))));
            } else {
                this.cacheStore.putString(grsParasKey, response.getResultData());
                this.configCache.put(grsParasKey, ServiceMapParser.parse(response.getResultData()));
            }
            if (!TextUtils.isEmpty(response.getRequestKey())) {
                this.cacheStore.putString(grsParasKey + StringDecrypter.decrypt("~yv"), response.getRequestKey());
            }
            this.cacheStore.putString(grsParasKey + StringDecrypter.decrypt("x~v"), response.getExpireTime());
            // Requires a numeric expire-time string, and the memory expiry is set only after the
            // store writes have happened.
            this.expireTimes.put(grsParasKey, Long.parseLong(response.getExpireTime()));
            return;
        }
        // Requests that name specific services write the result and expiry under fixed keys only,
        // without touching the memory maps.
        this.cacheStore.putString(StringDecrypter.decrypt("}y{}z"), response.getResultData());
        this.cacheStore.putString(StringDecrypter.decrypt("}y{}y"), response.getExpireTime());
    }

    public GrsRequestManager getRequestManager() {
        return this.requestManager;
    }

    public void loadCacheFromStore(GrsBaseInfo grsBaseInfo, Context context) {
        String key = grsBaseInfo.getGrsParasKey(true, true, context);
        String cachedData = this.cacheStore.getString(key, StringDecrypter.decrypt("}x"));
        String expireTimeText = this.cacheStore.getString(key + StringDecrypter.decrypt("x~v"), StringDecrypter.decrypt("y~w"));

        long expireTime = 0;
        // The expiry is parsed only when the text is non-empty and matches the pattern; otherwise
        // it stays 0.
        if (!TextUtils.isEmpty(expireTimeText) && expireTimeText.matches(StringDecrypter.decrypt("}}s|"))) {
            try {
                expireTime = Long.parseLong(expireTimeText);
            } catch (NumberFormatException e) {
                Logger.w(logTag, StringDecrypter.decrypt("}y{}x"), e);
            }
        }
        // Memory is replaced even when the store held only the default data, so the key always has
        // an entry after loading.
        this.configCache.put(key, ServiceMapParser.parse(cachedData));
        this.expireTimes.put(key, Long.valueOf(expireTime));
        fetchIfExpired(grsBaseInfo, key, context);
    }

    public SharedPrefsStore getBackupStore() {
        return this.backupStore;
    }
}
