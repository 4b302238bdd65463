package com.huawei.hms.framework.network.grs;

import android.content.Context;

/**
 * Static form of GrsClient for one app-wide GrsBaseInfo, set by grsSdkInit.
 */
public class GrsApi {
    private static volatile GrsClient client;

    public static boolean grsSdkInit(Context context, GrsBaseInfo grsBaseInfo) {
        if (context == null || grsBaseInfo == null) {
            return false;
        }
        client = new GrsClient(context, grsBaseInfo);
        return true;
    }

    /** The URL, or null before grsSdkInit or when none is found. */
    public static String synGetGrsUrl(String serviceName, String key) {
        GrsClient grsClient = client;
        return grsClient == null ? null : grsClient.synGetGrsUrl(serviceName, key);
    }
}
