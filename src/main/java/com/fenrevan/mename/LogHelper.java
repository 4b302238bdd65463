package com.fenrevan.mename;

/**
 * Log wrapper of the app: writes to android.util.Log.
 */
public final class LogHelper {

	private LogHelper() {}

	public static void log(String tag, String msg) {
		android.util.Log.d(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		android.util.Log.e(tag, String.valueOf(msg));
	}

	public static void verbose(String tag, String msg) {
		android.util.Log.v(tag, String.valueOf(msg));
	}
}
