package unnamed;

import android.util.Log;

/** Writes location log lines to the Android log. */
public class LocationLogWriter {
    public static final String DEFAULT_TAG = "Location";

    public void log(int priority, String tag, String message) {
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, String.valueOf(message));
    }

    public static void log(String message) {
        Log.println(Log.INFO, DEFAULT_TAG, String.valueOf(message));
    }
}
