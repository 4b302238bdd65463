package unnamed;

import android.util.Log;

/**
 * Logs to the platform log under tags that all share one prefix.
 */
public class Logger {
    public static final String PREFIX = "WM-";
    public static final int MAX_TAG_LENGTH = 23;
    public static final Logger INSTANCE = new Logger();

    public static Logger getInstance() {
        return INSTANCE;
    }

    /** The name with the shared prefix, cut to the longest tag the platform log takes. */
    public static String tagFor(String name) {
        String tag = PREFIX + name;
        return tag.length() > MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH) : tag;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
