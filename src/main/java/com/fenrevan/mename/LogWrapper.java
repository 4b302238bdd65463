package com.fenrevan.mename;

/**
 * Log wrapper of the app: writes to android.util.Log.
 */
public class LogWrapper {

	LogWrapper() {}

	public static void log(String tag, String msg) {
		android.util.Log.d(tag, String.valueOf(msg));
	}

	public static void log(String tag, String msg, Throwable tr) {
		android.util.Log.d(tag, String.valueOf(msg), tr);
	}

	public static void warn(String tag, String msg) {
		android.util.Log.w(tag, String.valueOf(msg));
	}

	public static void warn(String tag, String msg, Throwable tr) {
		android.util.Log.w(tag, String.valueOf(msg), tr);
	}
}
