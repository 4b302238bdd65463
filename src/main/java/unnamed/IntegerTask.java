package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Reads the integer test setting for the app's package into the reference and wakes the waiting caller,
 * also when the read throws (the reference then stays unset).
 */
public final class IntegerTask implements Runnable {
    public final EventController owner;
    public final AtomicReference resultRef;

    public IntegerTask(EventController owner, AtomicReference resultRef) {
        this.owner = owner;
        this.resultRef = resultRef;
    }

    @Override
    public final void run() {
        synchronized (this.resultRef) {
            try {
                String packageName = this.owner.manager.getConfigManager().getPackageName2();
                this.resultRef.set(this.owner.manager.getFeatureFlags().getInt(packageName, CacheSettings.minusTwoSetting));
            } finally {
                this.resultRef.notify();
            }
        }
    }
}
