// Stand-in for the HMS network framework's Logger (com.huawei.hms.framework.common), which no
// registry serves: each call goes to android.util.Log, a format with its arguments filled in.
package com.huawei.hms.framework.common;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

public final class Logger {
    private Logger() {}

    public static void v(String tag, Object msg) { Log.v(tag, String.valueOf(msg)); }
    public static void d(String tag, Object msg) { Log.d(tag, String.valueOf(msg)); }
    public static void i(String tag, Object msg) { Log.i(tag, String.valueOf(msg)); }
    public static void w(String tag, Object msg) { Log.w(tag, String.valueOf(msg)); }
    public static void e(String tag, Object msg) { Log.e(tag, String.valueOf(msg)); }

    public static void v(String tag, String fmt, Object... args) { Log.v(tag, format(fmt, args)); }
    public static void d(String tag, String fmt, Object... args) { Log.d(tag, format(fmt, args)); }
    public static void i(String tag, String fmt, Object... args) { Log.i(tag, format(fmt, args)); }
    public static void w(String tag, String fmt, Object... args) { Log.w(tag, format(fmt, args)); }
    public static void e(String tag, String fmt, Object... args) { Log.e(tag, format(fmt, args)); }

    public static void w(String tag, String msg, Throwable t) { Log.w(tag, msg, t); }
    public static void e(String tag, String msg, Throwable t) { Log.e(tag, msg, t); }

    private static String format(String fmt, Object... args) {
        if (args == null || args.length == 0) {
            return String.valueOf(fmt);
        }
        try {
            return String.format(Locale.ROOT, String.valueOf(fmt), args);
        } catch (IllegalFormatException e) {
            StringBuilder sb = new StringBuilder(String.valueOf(fmt));
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
            return sb.toString();
        }
    }
}
