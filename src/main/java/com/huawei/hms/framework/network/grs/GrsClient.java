package com.huawei.hms.framework.network.grs;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.network.grs.cache.GrsCacheManager;
import com.huawei.hms.framework.network.grs.cache.GrsCallback;
import com.huawei.hms.framework.network.grs.cache.SharedPrefsStore;
import com.huawei.hms.framework.network.grs.f.GrsConfigManager;
import com.huawei.hms.framework.network.grs.g.GrsRequestManager;
import com.huawei.hms.framework.network.grs.report.ServiceRequestInfo;
import com.huawei.hms.framework.network.grs.response.GrsResponse;

import java.util.Map;

/**
 * Looks up the URL of a service for the countries of a GrsBaseInfo: from the cached server answer
 * while it is fresh, else from the GRS servers (whose answer refreshes the cache), else from a
 * stale cached answer, else from the app's local GRS config.
 */
public class GrsClient {
    /** Names of the SharedPreferences files (the package name is appended) of the cache. */
    public static final String CACHE_STORE = "grs_cache_";
    public static final String BACKUP_STORE = "grs_services_";

    private final Context context;
    private final GrsBaseInfo info;
    private final GrsCacheManager cacheManager;
    private final GrsConfigManager configManager;

    public GrsClient(Context context, GrsBaseInfo grsBaseInfo) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.info = grsBaseInfo;
        cacheManager = new GrsCacheManager(new SharedPrefsStore(this.context, CACHE_STORE),
                new SharedPrefsStore(this.context, BACKUP_STORE), new GrsRequestManager());
        GrsConfigManager config =
                GrsConfigManager.getInstance(this.context.getPackageName(), info);
        configManager = config != null ? config : new GrsConfigManager(this.context, info, true);
        configManager.updateCountryDomains(info);
        cacheManager.loadCacheFromStore(info, this.context);
    }

    public String synGetGrsUrl(String serviceName, String key) {
        GrsCallback callback = new GrsCallback();
        Map<String, String> cached = cacheManager.getCachedParams(info, serviceName, callback, context);
        String url = cached == null ? null : cached.get(key);
        if (!TextUtils.isEmpty(url) && callback.getCacheState() == 1) {
            return url;
        }
        GrsResponse response = cacheManager.getRequestManager().query(new ServiceRequestInfo(info, context),
                serviceName, cacheManager.getBackupStore());
        if (response != null) {
            String fetched = ServiceMapParser.parse(response.getResultData(), serviceName).get(key);
            if (!TextUtils.isEmpty(fetched)) {
                return fetched;
            }
        }
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        return configManager.getServiceUrl(context, cacheManager, info, serviceName, key, true);
    }
}
