package com.fenrevan.mename;

/**
 * Log wrapper of the app: writes to android.util.Log.
 */
public final class Log {

	private Log() {}

	public static void print(String tag, String msg) {
		android.util.Log.i(tag, String.valueOf(msg));
	}
}
