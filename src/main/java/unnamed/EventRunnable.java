package unnamed;

/**
 * Applies a consent update that changes what is granted, on the worker thread (see
 * {@link EventController#applyConsent}; an update equivalent to the current one goes through
 * {@link SyncTask}): data collection follows the new consent, the consent is stored with its source
 * under the update's ordering id, and a revocation or change of a tracked type is acted on.
 */
public final class EventRunnable implements Runnable {
    public final EventController owner;
    public final ConsentSettings settings;
    public final int source;
    public final long batchId;
    public final boolean shouldSync;
    public final ConsentSettings previousSettings;

    public EventRunnable(EventController owner, ConsentSettings settings, int source, long batchId, boolean shouldSync,
            ConsentSettings previousSettings) {
        this.owner = owner;
        this.settings = settings;
        this.source = source;
        this.batchId = batchId;
        this.shouldSync = shouldSync;
        this.previousSettings = previousSettings;
    }

    @Override
    public void run() {
        owner.updateDataCollection(settings);
        EventController.storeConsent(owner, settings, source, batchId, true, shouldSync);
        EventController.updateConsentFlags(owner, previousSettings, settings);
    }
}
