package unnamed;

import android.os.Bundle;

/** Logs one queued event on the worker thread (see {@link EventController#queueEvent}). */
public final class QueueEventTask implements Runnable {
    public final EventController owner;
    public final String origin;
    public final String name;
    public final long timestampMillis;
    public final Bundle params;
    public final boolean internalEvent;
    public final boolean isThirdParty;
    public final boolean isAllowlistedEvent;
    public final String variationName;

    public QueueEventTask(EventController owner, String origin, String name, long timestampMillis, Bundle params,
            boolean internalEvent, boolean isThirdParty, boolean isAllowlistedEvent, String variationName) {
        this.owner = owner;
        this.origin = origin;
        this.name = name;
        this.timestampMillis = timestampMillis;
        this.params = params;
        this.internalEvent = internalEvent;
        this.isThirdParty = isThirdParty;
        this.isAllowlistedEvent = isAllowlistedEvent;
        this.variationName = variationName;
    }

    @Override
    public void run() {
        owner.logEventFull(origin, name, timestampMillis, params, internalEvent, isThirdParty, isAllowlistedEvent, variationName);
    }
}
