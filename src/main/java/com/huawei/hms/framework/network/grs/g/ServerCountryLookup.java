/*
 * Returns one value read from a cached service map, and refreshes it over the network when it is
 * missing or expired. The cache store holds a string that ServiceMapParser turns into a map for
 * one service name, and the value comes from that map under a result key. On a refresh, a
 * ServiceRequestInfo for that service name is built and its JSON is merged into the backup store
 * when one exists. A sync call then takes the value from the query's response; an async call
 * starts the query and returns the cached value.
 */
package com.huawei.hms.framework.network.grs.g;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.ServiceMapParser;
import com.huawei.hms.framework.network.grs.cache.GrsCacheManager;
import com.huawei.hms.framework.network.grs.cache.SharedPrefsStore;
import com.huawei.hms.framework.network.grs.report.ServiceRequestInfo;
import com.huawei.hms.framework.network.grs.response.GrsResponse;
import com.huawei.hms.framework.network.grs.util.ExpiryUtils;
import com.telnenor.security.StringDecrypter;

import java.util.Map;

import org.json.JSONException;

public class ServerCountryLookup {
    private final Context context;

    private final GrsBaseInfo baseInfo;

    private final GrsCacheManager cacheManager;

    public ServerCountryLookup(Context context, GrsCacheManager storage, GrsBaseInfo baseInfo) {
        this.context = context;
        this.baseInfo = baseInfo;
        this.cacheManager = storage;
    }

    /**
     * Returns the value cached under resultKey. When that value is empty or ExpiryUtils.isExpired reports the
     * stored expiry as due, a new request starts. A sync call waits for it. An async call returns
     * the cached, possibly empty value at once.
     */
    public String getCountry(boolean syncRequest) {
        SharedPrefsStore cacheStore = cacheManager.getCacheStore();
        String cacheKey = StringDecrypter.decrypt("}y{}z");
        String defaultValue = StringDecrypter.decrypt("}x");
        // When nothing is cached, defaultValue is what gets parsed.
        String cachedResult = cacheStore.getString(cacheKey, defaultValue);

        String serviceName = StringDecrypter.decrypt("}xrz}");
        Map<String, String> headers = ServiceMapParser.parse(cachedResult, serviceName);
        String resultKey = StringDecrypter.decrypt("~xv");
        // A key missing from the map gives null, which TextUtils.isEmpty treats as empty, so it
        // triggers a refresh below.
        String ipAddresses = headers.get(resultKey);

        String message = StringDecrypter.decrypt("}xrz|") + ipAddresses;
        String tag = StringDecrypter.decrypt("}xrzs");
        Logger.i(tag, message);

        String expiryString = cacheManager.getCacheStore().getString(StringDecrypter.decrypt("}y{}y"), StringDecrypter.decrypt("y~w"));

        // expiry stays 0 when the stored string is empty, fails the pattern, or fails to parse.
        long expiry = 0;
        // 异常捕获parse
        if (!TextUtils.isEmpty(expiryString) && expiryString.matches(StringDecrypter.decrypt("}}s|"))) {
            try {
                // The catch covers strings that pass the pattern but that parseLong still rejects,
                // for example a number too large for a long.
                expiry = Long.parseLong(expiryString);
            } catch (NumberFormatException e) {
                Logger.w(tag, StringDecrypter.decrypt("}y{}x"), e);
            }
        }

        // Nothing cached or the cached value has expired: request it again
        if (TextUtils.isEmpty(ipAddresses) || ExpiryUtils.isExpired(expiry)) {

            ServiceRequestInfo requestInfo = new ServiceRequestInfo(baseInfo, context);
            requestInfo.addServiceName(serviceName);

            boolean needBackup = true;

            // A null backup store skips the merge, and that null is also what query and queryAsync
            // receive.
            SharedPrefsStore backupStore = cacheManager.getBackupStore();
            if (backupStore == null) {
                needBackup = false;
            }

            if (needBackup) {
                String requestBackup = null;
                String backupKey = StringDecrypter.decrypt("}y{}|");
                String oldString = backupStore.getString(backupKey, defaultValue);
                try {
                    // If merging throws JSONException, requestBackup stays null and the stored
                    // backup string is left unchanged.
                    requestBackup = JsonArrayMerger.merge(oldString, requestInfo.toJson());
                } catch (JSONException e) {
                    Object[] objs = new Object[]{StringUtils.anonymizeMessage(e.getMessage())};
                    Logger.w(tag, StringDecrypter.decrypt("}xrzr"), objs);
                }
                if (!TextUtils.isEmpty(requestBackup)) {
                    backupStore.putString(backupKey, requestBackup);
                }
            }

            // 同步调用直接请求结果
            if (syncRequest) {
                // A null response leaves ipAddresses at the cached value, which may be empty or
                // expired.
                GrsResponse addrResultStr = cacheManager.getRequestManager().query(requestInfo, serviceName, backupStore);
                if (addrResultStr != null) {
                    Map<String, String> serviceMap = ServiceMapParser.parse(addrResultStr.getResultData(), serviceName);
                    ipAddresses = serviceMap.get(resultKey);
                }
                Logger.i(tag, StringDecrypter.decrypt("}xr{{") + ipAddresses);
            } else {
                Logger.i(tag, StringDecrypter.decrypt("}xr{z"));
                // The query runs in the background, so this call returns the cached value,
                // possibly empty, without waiting.
                cacheManager.getRequestManager().queryAsync(requestInfo, null, serviceName, backupStore);
            }
        }

        return ipAddresses;
    }
}
