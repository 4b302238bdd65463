/*
 * Supplies identity values for a reporting component through one lazily created shared instance
 * that holds an Android Context for later preference and device lookups. getAppIdentity returns a
 * cached (mcc, mnc) pair when logging is enabled for the given app and version, refreshing the
 * cache from the device when either code is empty. Otherwise it returns a decoded default.
 * getOrCreateUuid looks in memory, then in stored preferences, then generates and stores a new id.
 * setContext must run before any method that passes context on. The nested AppRequest fills a
 * request from per-app configuration lookups.
 */
package com.huawei.hms.scankit.codec;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import com.huawei.hms.scankit.p.NetworkConfigAccessor;
import com.huawei.hms.scankit.p.ScanOptionsAccessor;
import com.telnenor.security.StringDecrypter;

import java.util.UUID;

public class AppIdentity {
    /**
     * Shared instance, created on the first getInstance call and never replaced afterwards.
     */
    public static AppIdentity instance;

    public Context context;

    /**
     * Locking on the class means two threads making the first call together still create only one
     * instance.
     */
    public static AppIdentity getInstance() {
        synchronized (AppIdentity.class) {
            if (instance == null) {
                instance = new AppIdentity();
            }
            return instance;
        }
    }

    public Pair<String, String> getAppIdentity(String appName, String appVersion) {
        if (NetworkConfigAccessor.isLoggingEnabled(appName, appVersion)) {
            String mcc = CacheHolder.getInstance().getAppData().getMcc();
            String mnc = CacheHolder.getInstance().getAppData().getMnc();
            // The cache is used only when both codes are non-empty; if either is empty, both are
            // read again from the device and both cache entries are overwritten.
            if (!TextUtils.isEmpty(mcc) && !TextUtils.isEmpty(mnc)) {
                return new Pair<>(mcc, mnc);
            } else {
                // Needs the context from setContext.
                Pair<String, String> mccMnc = DeviceInfo3.getMccMnc(context);
                CacheHolder.getInstance().getAppData().setMcc(mccMnc.first);
                CacheHolder.getInstance().getAppData().setMnc(mccMnc.second);
                return mccMnc;
            }
        }
        // When logging is disabled, the same decoded value fills both halves of the pair.
        String defaultVal = StringDecrypter.decrypt("}x");
        return new Pair<>(defaultVal, defaultVal);
    }

    public void setContext(Context context) {
        // The first non-null context wins and later calls are ignored; a call with null leaves the
        // field open for the next call.
        if (this.context == null) {
            this.context = context;
        }
    }

    public String getEncryptedValue(String keyOne, String keyTwo) {
        return ScanOptionsAccessor.getLocale(keyOne, keyTwo);
    }

    public String getDecryptedValue(String keyOne, String keyTwo) {
        return ScanOptionsAccessor.getCountryCode(keyOne, keyTwo);
    }

    /**
     * When add is false, returns the decoded default without touching memory or preferences.
     * Otherwise the lookup order is the AppContext value, then the preference entry, then a fresh
     * random UUID with one substring replaced by the default. The result is stored in AppContext,
     * so later calls skip preferences.
     */
    public String getOrCreateUuid(boolean add) {
        String defaultVal = StringDecrypter.decrypt("}x");
        if (!add) {
            return defaultVal;
        }
        String uuid = AppContext.getUuid();
        if (TextUtils.isEmpty(uuid)) {
            String name = StringDecrypter.decrypt("uy{\u007f");
            String key = StringDecrypter.decrypt("u\u007fpx");
            uuid = SpUtils.getString(context, name, key, defaultVal);
            if (TextUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString().replace(StringDecrypter.decrypt("y~u"), defaultVal);
                // Storing the new value right away lets later processes read the same id from
                // preferences.
                SpUtils.putString(context, name, key, uuid);
            }
            AppContext.setUuid(uuid);
        }
        return uuid;
    }

    public String getCachedValue(String keyOne, String keyTwo) {
        return DeviceValueUtil.getCachedValue(context, keyOne, keyTwo);
    }

    public String getValueForKey(String keyOne, String keyTwo) {
        return DeviceValueUtil.getValueForKey(context, keyOne, keyTwo);
    }

    public DecodeStatus buildRequest(String appName, String appVersion) {
        return new AppRequest(appName, appVersion).request(context);
    }

    /**
     * Its type, name and extra strings all come from configuration lookups keyed by appName and
     * appVersion.
     */
    public static class AppRequest extends BaseRequest2 {
        public String appName;

        public String appVersion;

        public AppRequest(String appName, String appVersion) {
            this.appName = appName;
            this.appVersion = appVersion;
        }

        @Override
        public String getType() {
            return NetworkConfigAccessor.getUserKey(appName, appVersion);
        }

        @Override
        public String getName() {
            return NetworkConfigAccessor.getDeviceKey(appName, appVersion);
        }

        @Override
        public String getExtra() {
            return NetworkConfigAccessor.getAppSecret(appName, appVersion);
        }

        @Override
        public int getFlags() {
            // Bit flags: 4 for encrypt, 2 for upload, 1 for offline. For example, encrypt plus
            // offline gives 4 | 1 = 5.
            int status = 0;
            status =
                    status
                            | (NetworkConfigAccessor.isEncryptEnabled(appName, appVersion) ? 4 : 0)
                            | (NetworkConfigAccessor.isUploadEnabled(appName, appVersion) ? 2 : 0)
                            | (NetworkConfigAccessor.isOfflineMode(appName, appVersion) ? 1 : 0);
            return status;
        }

        @Override
        public String encrypt(String custom) {
            Cipher2 cipher = Cipher2.getInstance();
            return cipher.encrypt(custom);
        }
    }
}
