package com.huawei.hms.scankit.p;

import com.telnenor.security.StringDecrypter;
import com.huawei.hms.scankit.codec.CacheHolder;
import com.huawei.hms.scankit.codec.NetworkConfig;
import com.huawei.hms.scankit.codec.ScanOptions;

/**
 * 提供读取和输出配置的方法
 */
public abstract class NetworkConfigAccessor {

    /**
     * Missing kind or key at any level gives null. The getters below then fall back to false or a
     * fixed default string.
     */
    public static NetworkConfig getNetworkConfig(String kind, String key) {
        ScanOptionsSlots storage = CacheHolder.getInstance().get(kind);
        if (storage != null) {
            ScanOptions options = storage.getOptions(key);
            if (options != null) {
                return options.getConfig();
            }
        }
        return null;
    }

    public static boolean isLoggingEnabled(String kind, String key) {
        NetworkConfig config = getNetworkConfig(kind, key);
        return config != null && config.isLoggingEnabled();
    }

    public static String getAppKey(String kind, String key) {
        NetworkConfig config = getNetworkConfig(kind, key);
        return config != null? config.getAppKey() : StringDecrypter.decrypt("}x");
    }

    public static String getAppSecret(String kind, String key) {
        NetworkConfig config = getNetworkConfig(kind, key);
        return config != null? config.getAppSecret() : StringDecrypter.decrypt("}x");
    }

    public static String getDeviceKey(String kind, String key) {
        NetworkConfig config = getNetworkConfig(kind, key);
        return config != null? config.getDeviceKey() : StringDecrypter.decrypt("}x");
    }

    public static String getUserKey(String kind, String key) {
        NetworkConfig config = getNetworkConfig(kind, key);
        return config != null? config.getUserKey() : StringDecrypter.decrypt("}x");
    }

    /**
     * isPrefetch and isOfflineMode read the options directly, so they do not depend on
     * getNetworkConfig() returning a config.
     */
    public static boolean isPrefetch(String kind, String key) {
        ScanOptionsSlots storage = CacheHolder.getInstance().get(kind);
        if (storage != null) {
            ScanOptions options = storage.getOptions(key);
            if (options != null) {
                return options.isPrefetch();
            }
        }
        return false;
    }

    public static boolean isOfflineMode(String kind, String key) {
        ScanOptionsSlots storage = CacheHolder.getInstance().get(kind);
        if (storage != null) {
            ScanOptions options = storage.getOptions(key);
            if (options != null) {
                return options.isOfflineMode();
            }
        }
        return false;
    }

    public static boolean isCompressEnabled(String kind, String key) {
        NetworkConfig config = getNetworkConfig(kind, key);
        return config != null && config.isCompressEnabled();
    }


    public static boolean isEncryptEnabled(String kind, String key) {
        NetworkConfig config = getNetworkConfig(kind, key);
        return config != null && config.isEncryptEnabled();
    }


    public static boolean isUploadEnabled(String kind, String key) {
        NetworkConfig config = getNetworkConfig(kind, key);
        return config != null && config.isUploadEnabled();
    }

}
