package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Reads the boolean test setting for the app's package into the reference and wakes the waiting caller,
 * also when the read throws (the reference then stays unset).
 */
public final class BooleanTask implements Runnable {
    public final EventController owner;
    public final AtomicReference resultRef;

    public BooleanTask(EventController owner, AtomicReference resultRef) {
        this.owner = owner;
        this.resultRef = resultRef;
    }

    @Override
    public final void run() {
        synchronized (this.resultRef) {
            try {
                String packageName = this.owner.manager.getConfigManager().getPackageName2();
                this.resultRef.set(this.owner.manager.getFeatureFlags().getBoolean(packageName, CacheSettings.falseSettingL));
            } finally {
                this.resultRef.notify();
            }
        }
    }
}
