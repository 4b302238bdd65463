package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A request callback that works through messages on a shared handler thread: a message carries a
 * bundle of results, handled by handleBundle.
 */
public abstract class LocationCallbackBase extends RequestCallbackBase {
    public static HandlerThread handlerThread;

    /**
     * Starts true. It is cleared by handleBundle once a valid location has been passed on, or by
     * setActive(false) when the state turns disabled.
     */
    public AtomicBoolean active = new AtomicBoolean(true);

    public Handler handler = new Handler(getLooperThread().getLooper()) {
        @Override
        public void handleMessage(Message message) {
            LocationCallbackBase.this.handleMessage(message);
        }
    };

    public static synchronized HandlerThread getLooperThread() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("LocationCallbackBase");
            handlerThread.start();
        }
        return handlerThread;
    }

    public void handleMessage(Message message) {
        handleBundle(message.getData());
    }

    public abstract void handleBundle(Bundle bundle);

    public void setActive(boolean active) {
        this.active.set(active);
    }
}
