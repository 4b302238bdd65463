package com.huawei.hms.scankit.codec;

/**
 * The app a scan event comes from: id, version, channel, this code's version, country, and whether
 * the app lets events be reported.
 */
public class AppInfo {
    public String appId;

    public String appVersion;

    public String channel;

    public String sdkVersion;

    public String country;

    public boolean enabled;
}
