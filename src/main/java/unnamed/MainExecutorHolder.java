package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ScheduledExecutorService;

/**
 * The executor that runs work on the main thread.
 */
public final class MainExecutorHolder {
    public static volatile ScheduledExecutorService executor;

    private MainExecutorHolder() {
    }

    public static ScheduledExecutorService getExecutor() {
        if (executor == null) {
            synchronized (MainExecutorHolder.class) {
                if (executor == null) {
                    executor = new ScheduledHandlerExecutor(new Handler(Looper.getMainLooper()));
                }
            }
        }
        return executor;
    }
}
