/*
 * Runnable that applies one consent update to an EventController using the arguments captured at
 * construction. It updates data collection, resets data with the stored timestamp, stores consent
 * and initializes FlagsHolder. Only after that, and only if a feature flag is set, does it apply
 * the secondary settings.
 */
package unnamed;

public final class SyncTask implements Runnable {

    @Override
    public final void run() {
        engine.updateDataCollection(job);
        engine.resetData(timestamp, false);
        EventController.storeConsent(engine, job, flags, timeoutMillis, true, force);
        FlagsHolder.initialize();
        // secondaryJob is used only on this path, after the primary settings have been stored.
        if (engine.manager.getFeatureFlags().getBoolean(null, CacheSettings.falseSettingBB0)) {
            EventController.updateConsentFlags(engine, job, secondaryJob);
        }
    }

    public final EventController engine;

    public final ConsentSettings job;

    public final long timestamp;

    public final int flags;

    public final long timeoutMillis;

    public final boolean force;

    public final ConsentSettings secondaryJob;

    public SyncTask(EventController eventController, ConsentSettings consentSettings, long timestamp, int flags, long timeoutMillis, boolean force, ConsentSettings consentSettings2) {
        this.engine = eventController;
        this.job = consentSettings;
        this.timestamp = timestamp;
        this.flags = flags;
        this.timeoutMillis = timeoutMillis;
        this.force = force;
        this.secondaryJob = consentSettings2;
    }
}
