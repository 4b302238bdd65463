package com.fenrevan.mename;

/**
 * Log wrapper of the app: writes to android.util.Log.
 */
public final class ErrorLogger {

	private ErrorLogger() {}

	public static void log(String tag, String msg, Throwable tr) {
		android.util.Log.e(tag, String.valueOf(msg), tr);
	}
}
