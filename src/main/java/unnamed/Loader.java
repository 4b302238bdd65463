package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs loads on its own thread, one at a time, and tells the callback how each ended, on the
 * looper of the thread that started it (or on the loading thread when that has none). A failed
 * load is tried again while the callback's action says so.
 */
public final class Loader {
    public static final LoadErrorAction RETRY = new LoadErrorAction(0, 0);
    public static final LoadErrorAction DONT_RETRY = new LoadErrorAction(2, 0);

    /** A load that can be cancelled from another thread. */
    public interface Loadable {
        void cancelLoad();

        void load() throws IOException;
    }

    /** Told how a load ended; on an error it picks what happens next. */
    public interface LoadCallback<T extends Loadable> {
        void onLoadCompleted(T loadable, long elapsedRealtimeMs, long loadDurationMs);

        void onLoadCanceled(T loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);

        LoadErrorAction onLoadError(T loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount);
    }

    /** Type 0 tries the load again after the delay, type 2 gives up. */
    public static final class LoadErrorAction {
        public final int type;
        public final long retryDelayMillis;

        public LoadErrorAction(int type, long retryDelayMillis) {
            this.type = type;
            this.retryDelayMillis = retryDelayMillis;
        }

        public boolean isRetry() {
            return type == 0;
        }
    }

    public final ExecutorService executor;

    private final AtomicReference<Runnable> currentCanceler = new AtomicReference<>();
    private volatile boolean released;

    public Loader(String threadName) {
        executor = Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, threadName));
    }

    /** Starts the load; returns the time it started. */
    public <T extends Loadable> long startLoading(T loadable, LoadCallback<T> callback, int defaultMinRetryCount) {
        Looper looper = Looper.myLooper();
        Handler handler = looper != null ? new Handler(looper) : null;
        long startTimeMs = SystemClock.elapsedRealtime();
        executor.execute(() -> load(loadable, callback, handler, startTimeMs, 0));
        return startTimeMs;
    }

    private <T extends Loadable> void load(T loadable, LoadCallback<T> callback, Handler handler, long startTimeMs,
            int errorCount) {
        Runnable canceler = () -> {
            loadable.cancelLoad();
            post(handler, () -> {
                long nowMs = SystemClock.elapsedRealtime();
                callback.onLoadCanceled(loadable, nowMs, nowMs - startTimeMs, true);
            });
        };
        currentCanceler.set(canceler);
        if (released) {
            Runnable pending = currentCanceler.getAndSet(null);
            if (pending != null) {
                pending.run();
            }
            return;
        }
        try {
            loadable.load();
            if (currentCanceler.getAndSet(null) == null) {
                return;
            }
            post(handler, () -> {
                long nowMs = SystemClock.elapsedRealtime();
                callback.onLoadCompleted(loadable, nowMs, nowMs - startTimeMs);
            });
        } catch (IOException e) {
            if (currentCanceler.getAndSet(null) == null) {
                return;
            }
            post(handler, () -> {
                long nowMs = SystemClock.elapsedRealtime();
                LoadErrorAction action = callback.onLoadError(loadable, nowMs, nowMs - startTimeMs, e, errorCount + 1);
                if (action.isRetry() && !executor.isShutdown()) {
                    executor.execute(() -> {
                        SystemClock.sleep(action.retryDelayMillis);
                        load(loadable, callback, handler, startTimeMs, errorCount + 1);
                    });
                }
            });
        }
    }

    private static void post(Handler handler, Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /** Stops the loading thread; a load under way is cancelled. */
    public void release() {
        released = true;
        Runnable canceler = currentCanceler.getAndSet(null);
        if (canceler != null) {
            canceler.run();
        }
        executor.shutdownNow();
    }
}
