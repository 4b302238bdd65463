// Stand-in for com.huawei.hms.common.util.Logger (HMS base SDK, not served): logs to android.util.Log.
package com.huawei.hms.common.util;

import android.util.Log;

public final class Logger {
    private Logger() {}

    public static void d(String tag, Object msg) { Log.d(tag, String.valueOf(msg)); }
    public static void i(String tag, Object msg) { Log.i(tag, String.valueOf(msg)); }
    public static void w(String tag, Object msg) { Log.w(tag, String.valueOf(msg)); }
    public static void e(String tag, Object msg) { Log.e(tag, String.valueOf(msg)); }
    public static void w(String tag, String msg, Throwable t) { Log.w(tag, msg, t); }
    public static void e(String tag, String msg, Throwable t) { Log.e(tag, msg, t); }
}
