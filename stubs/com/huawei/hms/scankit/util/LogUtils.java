// Stand-in for com.huawei.hms.scankit.util.LogUtils (scan kit log, not served).
package com.huawei.hms.scankit.util;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {}

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
