package com.fenrevan.mename;

/**
 * Analytics hook of the app. There is no analytics service here: each event is written to the
 * log under its name.
 */
public final class Analytics {

	private Analytics() {}

	public static void sendEvent(String name, String value) {
		android.util.Log.i(name, String.valueOf(value));
	}
}
