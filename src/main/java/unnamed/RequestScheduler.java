package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.Iterator;
import java.util.Map;

/**
 * While started, checks the registered requests every second and removes those whose request is no
 * longer valid (expired or without a location request).
 */
public class RequestScheduler {
    public static final long CHECK_INTERVAL_MS = 1000;

    public HandlerThread handlerThread;
    public Handler handler;

    public final Runnable check = new Runnable() {
        @Override
        public void run() {
            checkRequests();
            Handler current = handler;
            if (current != null) {
                current.postDelayed(this, CHECK_INTERVAL_MS);
            }
        }
    };

    public synchronized void start() {
        if (handler != null) {
            return;
        }
        handlerThread = new HandlerThread("RequestScheduler");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        handler.postDelayed(check, CHECK_INTERVAL_MS);
    }

    /**
     * Checks at once instead of waiting for the next period.
     */
    public synchronized void update() {
        if (handler == null) {
            return;
        }
        handler.removeCallbacks(check);
        handler.post(check);
    }

    public synchronized void stop() {
        if (handler == null) {
            return;
        }
        handler.removeCallbacks(check);
        handler = null;
        handlerThread.quitSafely();
        handlerThread = null;
    }

    public void checkRequests() {
        Iterator<Map.Entry<String, LocationRequestEvent>> iterator = RequestRegistry.getInstance().getRequests().entrySet().iterator();
        while (iterator.hasNext()) {
            LocationRequestEvent event = iterator.next().getValue();
            if (event != null && !LocationHelper.isRequestValid(event.getRequest())) {
                iterator.remove();
                if (event.getRequest() != null) {
                    LocationRequestRouter.getInstance().removeRequest(event);
                }
            }
        }
    }
}
