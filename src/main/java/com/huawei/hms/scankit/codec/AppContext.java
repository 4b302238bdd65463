package com.huawei.hms.scankit.codec;

import android.content.Context;

/**
 * Static view of the reporting config in CacheHolder: the context ScanSdkManager.init gave, the
 * package, channel, versions and ids.
 */
public final class AppContext {
    /** The version of this reporting code, sent with each report. */
    private static final String SDK_VERSION = "1.0.0";

    private AppContext() {}

    private static ScanConfig config() {
        return CacheHolder.getInstance().getConfig();
    }

    public static Context get() {
        return config().context;
    }

    public static Context getContext() {
        return config().context;
    }

    public static String getPackageName() {
        return config().packageName;
    }

    /** The app id is the package name the app was set up with. */
    public static String getAppId() {
        return config().packageName;
    }

    public static String getAppVersion() {
        return config().version;
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static int getCacheLimitMb() {
        return config().cacheLimitMb;
    }

    public static String getCachedAndroidId() {
        return config().androidId;
    }

    public static String getChannel() {
        return config().channel;
    }

    public static String getUuid() {
        return config().uuid;
    }

    public static void setUuid(String uuid) {
        config().uuid = uuid;
    }

    public static void setVersion(String version) {
        config().version = version;
    }

    public static void setPreviousVersion(String version) {
        config().previousVersion = version;
    }
}
