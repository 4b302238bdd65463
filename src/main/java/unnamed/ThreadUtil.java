package unnamed;

import android.os.Looper;

/** Thread checks for {@link Preconditions4}. */
public final class ThreadUtil {
    private ThreadUtil() {
    }

    /** True on the thread of the main looper. */
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
