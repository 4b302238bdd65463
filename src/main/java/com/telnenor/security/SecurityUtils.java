package com.telnenor.security;

import android.os.Process;

/**
 * Helpers of TelnenorSecurity. decode hands its argument back unchanged: no decoding and no
 * table. Code that meets a value it can't use behaves as it does on a bad value.
 */
public final class SecurityUtils {

	private SecurityUtils() {}

	public static String decode(String value) {
		return value;
	}

	public static void killProcess(int pid) {
		Process.killProcess(pid);
	}
}
