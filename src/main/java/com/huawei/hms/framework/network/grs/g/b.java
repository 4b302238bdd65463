package com.huawei.hms.framework.network.grs.g;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.telnenor.security.StringDecrypter;

import java.util.Map;

import org.json.JSONException;

public class b {
    private final Context a;

    private final GrsBaseInfo b;

    private final com.huawei.hms.framework.network.grs.e.a_2 c;

    public b(Context context, com.huawei.hms.framework.network.grs.e.a_2 storage, GrsBaseInfo baseInfo) {
        this.a = context;
        this.b = baseInfo;
        this.c = storage;
    }

    /**
     * Returns the value cached under resultKey. When that value is empty or h.e.a reports the
     * stored expiry as due, a new request starts. A sync call waits for it. An async call returns
     * the cached, possibly empty value at once.
     */
    public String a(boolean syncRequest) {
        com.huawei.hms.framework.network.grs.e.c cacheStore = c.a();
        String cacheKey = StringDecrypter.decrypt("}y{}z");
        String defaultValue = StringDecrypter.decrypt("}x");
        String cachedResult = cacheStore.a(cacheKey, defaultValue);

        String serviceName = StringDecrypter.decrypt("}xrz}");
        Map<String, String> headers = com.huawei.hms.framework.network.grs.a_2.a(cachedResult, serviceName);
        String resultKey = StringDecrypter.decrypt("~xv");
        String ipAddresses = headers.get(resultKey);

        String message = StringDecrypter.decrypt("}xrz|") + ipAddresses;
        String tag = StringDecrypter.decrypt("}xrzs");
        Logger.i(tag, message);

        String expiryString = c.a().a(StringDecrypter.decrypt("}y{}y"), StringDecrypter.decrypt("y~w"));

        // expiry stays 0 when the stored string is empty, fails the pattern or overflows a long.
        long expiry = 0;
        // 异常捕获parse
        if (!TextUtils.isEmpty(expiryString) && expiryString.matches(StringDecrypter.decrypt("}}s|"))) {
            try {
                expiry = Long.parseLong(expiryString);
            } catch (NumberFormatException e) {
                Logger.w(tag, StringDecrypter.decrypt("}y{}x"), e);
            }
        }

        // Nothing cached or the cached value has expired: request it again
        if (TextUtils.isEmpty(ipAddresses) || com.huawei.hms.framework.network.grs.h.e.a(expiry)) {

            com.huawei.hms.framework.network.grs.g.k.c requestInfo = new com.huawei.hms.framework.network.grs.g.k.c(b, a);
            requestInfo.a(serviceName);

            boolean needBackup = true;

            // With no backup store, the merge step is skipped and null is passed on to the
            // request.
            com.huawei.hms.framework.network.grs.e.c backupStore = c.c();
            if (backupStore == null) {
                needBackup = false;
            }

            if (needBackup) {
                String requestBackup = null;
                String backupKey = StringDecrypter.decrypt("}y{}|");
                String oldString = backupStore.a(backupKey, defaultValue);
                try {
                    requestBackup = i.a(oldString, requestInfo.c());
                } catch (JSONException e) {
                    Object[] objs = new Object[]{StringUtils.anonymizeMessage(e.getMessage())};
                    Logger.w(tag, StringDecrypter.decrypt("}xrzr"), objs);
                }
                // Only a non-empty merge result is written back, so a JSON failure leaves the
                // stored backup as it was.
                if (!TextUtils.isEmpty(requestBackup)) {
                    backupStore.b(backupKey, requestBackup);
                }
            }

            // 同步调用直接请求结果
            if (syncRequest) {
                d addrResultStr = c.b().a(requestInfo, serviceName, backupStore);
                // A null result keeps the cached ipAddresses.
                if (addrResultStr != null) {
                    Map<String, String> serviceMap = com.huawei.hms.framework.network.grs.a_2.a(addrResultStr.j(), serviceName);
                    ipAddresses = serviceMap.get(resultKey);
                }
                Logger.i(tag, StringDecrypter.decrypt("}xr{{") + ipAddresses);
            } else {
                Logger.i(tag, StringDecrypter.decrypt("}xr{z"));
                c.b().a(requestInfo, null, serviceName, backupStore);
            }
        }

        return ipAddresses;
    }
}
