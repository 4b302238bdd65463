package com.huawei.hms.scankit.codec;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * The scan kit's log: each level in its long and short name, and formatted messages.
 */
public final class Logger2 {
    private Logger2() {}

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void w(String tag, String msg) {
        warn(tag, msg);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }

    /** An info message built from format and args. */
    public static void logFormat(String tag, String format, Object[] args) {
        info(tag, format(format, args));
    }

    public static void logFormatted(String tag, String format, Object[] args) {
        info(tag, format(format, args));
    }

    private static String format(String format, Object[] args) {
        try {
            return String.format(Locale.ROOT, String.valueOf(format), args);
        } catch (IllegalFormatException e) {
            StringBuilder sb = new StringBuilder(String.valueOf(format));
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
            return sb.toString();
        }
    }
}
