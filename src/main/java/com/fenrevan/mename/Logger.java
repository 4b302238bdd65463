package com.fenrevan.mename;

/**
 * Log wrapper of the app: writes to android.util.Log through {@link LogWrapper}.
 */
public final class Logger extends LogWrapper {

	private Logger() {}

	public static void error(String tag, String msg, Throwable tr) {
		android.util.Log.e(tag, String.valueOf(msg), tr);
	}
}
