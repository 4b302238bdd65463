package com.fenrevan.mename;

/**
 * Log wrapper of the app: writes to android.util.Log through {@link LogWrapper}.
 */
public final class AppLog extends LogWrapper {

	private AppLog() {}
}
