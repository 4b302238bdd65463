package com.fenrevan.mename;

import android.util.Log;

/**
 * The app's log of voice playback events: each entry goes to logcat under its tag.
 */
public class AppLogger {

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void log(String tag, String message, Throwable throwable) {
        Log.i(tag, String.valueOf(message), throwable);
    }
}
