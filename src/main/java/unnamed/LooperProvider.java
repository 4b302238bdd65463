package unnamed;

import android.os.Looper;

/**
 * The looper that listener notifications are posted to: the calling thread's own looper, or the
 * main looper when the calling thread has none.
 */
public final class LooperProvider {
    private LooperProvider() {
    }

    public static Looper get() {
        Looper looper = Looper.myLooper();
        return looper != null ? looper : Looper.getMainLooper();
    }
}
