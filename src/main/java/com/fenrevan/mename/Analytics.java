package com.fenrevan.mename;

import android.util.Log;

/**
 * The app's usage events (what the user said to the bot). No analytics service is wired in, so
 * each event is written to logcat under the tag "Analytics".
 */
public class Analytics {

    public static void sendEvent(String event, String value) {
        Log.i("Analytics", event + ": " + value);
    }
}
