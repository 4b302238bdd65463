package com.huawei.hms.scankit.codec;

/**
 * The transport switches of one options slot (ScanOptions.config). Only logging is set by the
 * callers; the rest keep their defaults.
 */
public class NetworkConfig {
    public boolean loggingEnabled = true;

    public boolean compressEnabled;

    public boolean encryptEnabled = true;

    public boolean uploadEnabled = true;

    public String appKey = "";

    public String appSecret = "";

    public String deviceKey = "";

    public String userKey = "";

    public void setLoggingEnabled(boolean enabled) {
        this.loggingEnabled = enabled;
    }

    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public boolean isCompressEnabled() {
        return compressEnabled;
    }

    public boolean isEncryptEnabled() {
        return encryptEnabled;
    }

    public boolean isUploadEnabled() {
        return uploadEnabled;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getUserKey() {
        return userKey;
    }
}
