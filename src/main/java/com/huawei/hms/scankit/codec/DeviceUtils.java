package com.huawei.hms.scankit.codec;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import com.huawei.hms.scankit.p.DeviceInfoUtil;

import java.util.LinkedHashMap;

/**
 * What AnalyticsManager needs beyond p.DeviceInfoUtil's device readers: the app info of a scan,
 * the platform, and an event as the map the reporter sends.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /**
     * The app id is the package name, the channel the reporting config's; an app without network
     * permission does not report. The bundle adds nothing here.
     */
    public static AppInfo parseAppInfo(Context context, Bundle bundle) {
        AppInfo info = new AppInfo();
        info.appId = context.getPackageName();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(info.appId, 0);
            info.appVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            info.appVersion = null;
        }
        info.channel = AppContext.getChannel();
        info.sdkVersion = AppContext.getSdkVersion();
        info.country = DeviceInfoUtil.getCountryCode(context, false);
        info.enabled = !com.huawei.hms.scankit.util.b.c(context);
        return info;
    }

    public static String getPlatformName() {
        return "Android";
    }

    public static LinkedHashMap<String, String> collectDeviceInfo(DeviceInfo2 info) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("appId", info.getAppId());
        map.put("appVersion", info.getAppVersion());
        map.put("channel", info.getChannel());
        map.put("sdkVersion", info.getSdkVersion());
        map.put("networkOperator", info.getNetworkOperator());
        map.put("networkType", info.getNetworkType());
        map.put("model", info.getModel());
        map.put("systemProperty", info.getSystemProperty());
        map.put("osVersion", info.getOsVersion());
        map.put("defaultValue", info.getDefaultValue());
        map.put("platform", info.getPlatformName());
        map.put("country", info.getCountry());
        map.put("type", info.getType());
        map.put("sessionId", info.getSessionId());
        map.put("startTime", info.getStartTime());
        map.put("duration", info.getDuration());
        map.put("successful", String.valueOf(info.isSuccessful()));
        return map;
    }
}
