package com.fenrevan.mename;

import android.util.Log;

/**
 * The app's debug log: each entry goes to logcat under its tag.
 */
public class DebugLogger {

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
