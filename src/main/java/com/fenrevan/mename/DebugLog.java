package com.fenrevan.mename;

/**
 * Log wrapper of the app: writes to android.util.Log through {@link LogWrapper}.
 */
public final class DebugLog extends LogWrapper {

	private DebugLog() {}

	public static void debug(String tag, String msg, Throwable tr) {
		android.util.Log.d(tag, String.valueOf(msg), tr);
	}

	public static void v(String tag, String msg) {
		android.util.Log.v(tag, String.valueOf(msg));
	}
}
