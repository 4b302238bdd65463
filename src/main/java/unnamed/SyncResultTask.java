/*
 * Reads a double setting for the package name from the feature-flag store into a shared
 * AtomicReference, then wakes one thread waiting on that reference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SyncResultTask implements Runnable {
    public final AtomicReference resultRef;
    public final EventController owner;

    @Override
    public final void run() {
        AtomicReference atomicReference = this.resultRef;
        // Setting and notifying under the reference's monitor, with notify in finally, wakes a
        // thread blocked in wait() on it even when the read throws.
        synchronized (atomicReference) {
            try {
                AtomicReference atomicReference2 = this.resultRef;
                AppSettings settingsStore = this.owner.manager.getFeatureFlags();
                String packageName = this.owner.manager.getConfigManager().getPackageName2();
                atomicReference2.set(settingsStore.getDouble(packageName, CacheSettings.minusThreeSetting));
            } finally {
                this.resultRef.notify();
            }
        }
    }

    public SyncResultTask(EventController eventController, AtomicReference atomicReference) {
        this.owner = eventController;
        this.resultRef = atomicReference;
    }
}
