package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Reads the string test setting into the reference and wakes the waiting caller,
 * also when the read throws (the reference then stays unset).
 */
public final class StringTask implements Runnable {
    public final EventController owner;
    public final AtomicReference resultRef;

    public StringTask(EventController owner, AtomicReference resultRef) {
        this.owner = owner;
        this.resultRef = resultRef;
    }

    @Override
    public final void run() {
        synchronized (this.resultRef) {
            try {
                this.resultRef.set(CacheSettings.stringSettingM.get(null));
            } finally {
                this.resultRef.notify();
            }
        }
    }
}
