package com.fenrevan.mename;

/**
 * Log wrapper of the app: writes to android.util.Log.
 */
public final class DebugLogger {

	private DebugLogger() {}

	public static void log(String tag, String msg) {
		android.util.Log.d(tag, String.valueOf(msg));
	}
}
