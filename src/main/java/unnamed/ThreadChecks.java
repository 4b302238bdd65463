package unnamed;

import android.os.Looper;

/**
 * Checks which thread code runs on.
 */
public final class ThreadChecks {
    private ThreadChecks() {
    }

    /** True on the main thread. */
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /** Throws IllegalStateException off the main thread. */
    public static void checkMainThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
