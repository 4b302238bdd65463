package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import com.huawei.hms.location.LocationRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Batches results for requests with a max wait time: the callback holds its results and they are
 * flushed every max-wait period until the request is removed.
 */
public class MaxWaitManager {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public static volatile MaxWaitManager instance;

        public MaxWaitManager getInstance() {
            if (instance == null) {
                synchronized (Companion.class) {
                    if (instance == null) {
                        instance = new MaxWaitManager();
                    }
                }
            }
            return instance;
        }
    }

    public final Map<RequestCallbackBase, Runnable> tasks = new ConcurrentHashMap<>();
    public HandlerThread handlerThread;
    public Handler handler;

    public synchronized void schedule(final RequestCallbackBase callback, int uid, final long maxWaitTime, LocationRequest locationRequest) {
        if (handler == null) {
            handlerThread = new HandlerThread("MaxWaitManager");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
        Runnable previous = tasks.remove(callback);
        if (previous != null) {
            handler.removeCallbacks(previous);
        }
        AppLog.info("MaxWaitManager", "schedule uid " + uid + " every " + maxWaitTime + " ms, interval " + locationRequest.getInterval());
        Runnable flush = new Runnable() {
            @Override
            public void run() {
                callback.flushPending();
                synchronized (MaxWaitManager.this) {
                    if (tasks.get(callback) == this) {
                        handler.postDelayed(this, maxWaitTime);
                    }
                }
            }
        };
        tasks.put(callback, flush);
        handler.postDelayed(flush, maxWaitTime);
    }

    /**
     * Ends the batching of a request that is being removed; what it still holds is delivered.
     */
    public synchronized void register(LocationRequestEvent event, String tid) {
        RequestCallbackBase callback = event.getCallback();
        if (callback == null) {
            return;
        }
        Runnable task = tasks.remove(callback);
        if (task == null) {
            return;
        }
        handler.removeCallbacks(task);
        AppLog.info("MaxWaitManager", "max wait ended for " + tid);
        callback.flushPending();
    }
}
