package com.huawei.hms.scankit.p;

import com.telnenor.security.StringDecrypter;
import com.huawei.hms.scankit.codec.CacheHolder;
import com.huawei.hms.scankit.codec.NetworkConfig;
import com.huawei.hms.scankit.codec.ScanOptions;

/**
 * 提供读取和输出配置的方法
 */
public abstract class a_2 {

    /**
     * Missing kind or key at any level gives null. The getters below then fall back to false or a
     * fixed default string.
     */
    public static NetworkConfig b(String kind, String key) {
        F storage = CacheHolder.getInstance().get(kind);
        if (storage != null) {
            ScanOptions options = storage.a(key);
            if (options != null) {
                return options.getConfig();
            }
        }
        return null;
    }

    public static boolean a(String kind, String key) {
        NetworkConfig config = b(kind, key);
        return config != null && config.isLoggingEnabled();
    }

    public static String c(String kind, String key) {
        NetworkConfig config = b(kind, key);
        return config != null? config.getAppKey() : StringDecrypter.decrypt("}x");
    }

    public static String d(String kind, String key) {
        NetworkConfig config = b(kind, key);
        return config != null? config.getAppSecret() : StringDecrypter.decrypt("}x");
    }

    public static String e(String kind, String key) {
        NetworkConfig config = b(kind, key);
        return config != null? config.getDeviceKey() : StringDecrypter.decrypt("}x");
    }

    public static String f(String kind, String key) {
        NetworkConfig config = b(kind, key);
        return config != null? config.getUserKey() : StringDecrypter.decrypt("}x");
    }

    /**
     * g and h read the options directly, so they do not depend on j() returning a config.
     */
    public static boolean g(String kind, String key) {
        F storage = CacheHolder.getInstance().get(kind);
        if (storage != null) {
            ScanOptions options = storage.a(key);
            if (options != null) {
                return options.isPrefetch();
            }
        }
        return false;
    }

    public static boolean h(String kind, String key) {
        F storage = CacheHolder.getInstance().get(kind);
        if (storage != null) {
            ScanOptions options = storage.a(key);
            if (options != null) {
                return options.isOfflineMode();
            }
        }
        return false;
    }

    public static boolean i(String kind, String key) {
        NetworkConfig config = b(kind, key);
        return config != null && config.isCompressEnabled();
    }


    public static boolean j(String kind, String key) {
        NetworkConfig config = b(kind, key);
        return config != null && config.isEncryptEnabled();
    }


    public static boolean k(String kind, String key) {
        NetworkConfig config = b(kind, key);
        return config != null && config.isUploadEnabled();
    }

}
