package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Reads the long test setting for the app's package into the reference and wakes the waiting caller,
 * also when the read throws (the reference then stays unset).
 */
public final class LongTask implements Runnable {
    public final EventController owner;
    public final AtomicReference resultRef;

    public LongTask(EventController owner, AtomicReference resultRef) {
        this.owner = owner;
        this.resultRef = resultRef;
    }

    @Override
    public final void run() {
        synchronized (this.resultRef) {
            try {
                String packageName = this.owner.manager.getConfigManager().getPackageName2();
                this.resultRef.set(this.owner.manager.getFeatureFlags().getLong(packageName, CacheSettings.minusOneSetting));
            } finally {
                this.resultRef.notify();
            }
        }
    }
}
