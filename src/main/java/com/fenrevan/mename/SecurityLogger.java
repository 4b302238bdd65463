package com.fenrevan.mename;

import android.util.Log;

/**
 * Logs the security framework's messages to logcat.
 */
public class SecurityLogger {

	public static void log(String tag, String message) {
		Log.w(tag, String.valueOf(message));
	}
}
