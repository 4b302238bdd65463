package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Asks the service client for conditional user properties with null as its second argument. The result arrives through resultRef.
 */
public final class AsyncCallTask implements Runnable {
    public final String key;
    public final String value;
    public final AtomicReference resultRef;
    public final EventController owner;

    @Override
    public final void run() {
        this.owner.manager.getHitManager().getUserPropertiesByOrigin(this.resultRef, null, this.key, this.value);
    }

    public AsyncCallTask(EventController eventController, AtomicReference atomicReference, String str, String key, String value) {
        this.owner = eventController;
        this.resultRef = atomicReference;
        this.key = key;
        this.value = value;
    }
}
