package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Asks the service client for the user properties of an origin whose names start with a prefix;
 * the list arrives through the reference.
 */
public final class MapTask implements Runnable {
    public final EventController owner;
    public final AtomicReference resultRef;
    public final String appId;
    public final String origin;
    public final String prefix;
    public final boolean includeInternal;

    public MapTask(EventController owner, AtomicReference resultRef, String appId, String origin, String prefix, boolean includeInternal) {
        this.owner = owner;
        this.resultRef = resultRef;
        this.appId = appId;
        this.origin = origin;
        this.prefix = prefix;
        this.includeInternal = includeInternal;
    }

    @Override
    public final void run() {
        this.owner.manager.getHitManager().getUserPropertiesFilteredByOrigin(this.resultRef, this.appId, this.origin, this.prefix, this.includeInternal);
    }
}
