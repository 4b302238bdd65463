package com.fenrevan.mename;

/**
 * Log wrapper of the app: writes to android.util.Log.
 */
public final class LogUtil {

	private LogUtil() {}

	public static void log(String tag, String msg) {
		android.util.Log.d(tag, String.valueOf(msg));
	}

	public static void log(String tag, String msg, Throwable tr) {
		android.util.Log.d(tag, String.valueOf(msg), tr);
	}

	public static void logMessage(String tag, String msg) {
		android.util.Log.i(tag, String.valueOf(msg));
	}

	public static void logException(String tag, Throwable tr) {
		android.util.Log.e(tag, String.valueOf(tr.getMessage()), tr);
	}
}
