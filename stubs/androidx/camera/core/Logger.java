// Stand-in for CameraX camera-core (androidx.camera.core, not served): its log helper, on
// android.util.Log. A tag longer than Log allows is cut to 23 characters.
package androidx.camera.core;

import android.util.Log;

public final class Logger {
    private static final int MAX_TAG_LENGTH = 23;

    private Logger() {
    }

    public static boolean isDebugEnabled(String tag) {
        return Log.isLoggable(truncatedTag(tag), Log.DEBUG);
    }

    public static void d(String tag, String message) {
        if (isDebugEnabled(tag)) {
            Log.d(truncatedTag(tag), message);
        }
    }

    public static void e(String tag, String message) {
        Log.e(truncatedTag(tag), message);
    }

    private static String truncatedTag(String tag) {
        return tag != null && tag.length() > MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH) : tag;
    }
}
