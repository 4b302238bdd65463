package com.fenrevan.mename;

/**
 * Log wrapper of the app: writes to android.util.Log.
 */
public final class RemoteLogger {

	private RemoteLogger() {}

	public static void write(String tag, String msg) {
		android.util.Log.i(tag, String.valueOf(msg));
	}
}
