package unnamed;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.TextUtils;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Applies events, user attributes and conditional properties to the event store. Handlers must run
 * on the scheduler's worker thread after started is set; startCount and stopCount only count
 * calls.
 */
public final class AppEventPipeline implements BatchUploadable {
    public boolean started = false;
    public int startCount;

    public final MeasurementManager appContext;
    public EventStore database;
    public AdIdManager listener;
    public Configurator configurator;
    public AudienceFilterProcessor dispatcher;
    public BlockedSource dataSink;

    public FileLock fileLock;
    public FileChannel fileChannel;
    public boolean paused;
    public boolean deferred;

    public final ProtoUtils dataUtils;
    public final AppRuntime appRuntime;
    public final ConfigStore2 appIdentity;
    public ClockSource connectionManager;

    public TimedEntry lastConfig;
    public String lastConfigAppId;

    public EventRecorder uploader;

    public long lastBatchTime;

    public long lastDispatchTime;

    public final Map listenersByName;

    public int stopCount;
    public boolean connected;
    public List pendingEvents;
    public List eventsBackup;

    /**
     * A record whose app id has no stored metadata is dropped without logging.
     */
    public final void processEvent(EventRecord fr) {
        AppMetadata eu = loadAppInfo(Preconditions.requireNonNull(fr.appId));

        if (eu != null) {
            handleEvent(fr, eu);
        }
    }

    /**
     * Clears the conditional property named by fr.attribute and re-fires fr.event under the stored
     * property's origin. The metadata upsert, the deletes and the dispatch share one transaction,
     * so a throw anywhere rolls them all back.
     */
    public final void handleEvent(EventRecord fr, AppMetadata eu) {
        Preconditions.requireNonNull(fr);
        Preconditions.checkNotEmpty(fr.appId);
        Preconditions.requireNonNull(fr.attribute);
        Preconditions.checkNotEmpty(fr.attribute.name);

        getScheduler().assertOnWorker();
        checkStarted();

        // Apps with neither a GMP app id nor an instance id are skipped entirely, with not even
        // their metadata stored.
        if (!hasIdentifiers(eu)) {
            return;
        }

        if (!eu.active) {
            // Status is not "active" -- just insert the metadata.
            upsertAppMetadata(eu);
            return;
        }

        EventStore database = this.database;
        requireSet(database);

        database.startTransaction();
        try {
            upsertAppMetadata(eu);
            String appId = Preconditions.requireNonNull(fr.appId);
            EventStore database2 = this.database;
            requireSet(database2);
            EventRecord cp = database2.loadConditionalProperty(appId, fr.attribute.name);
            if (cp != null) {
                getLogger()
                    .info()
                    .log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqzs"), fr.appId,
                        appContext.getEventBuffer().format(fr.attribute.name));
                EventStore database3 = this.database;
                requireSet(database3);
                // The property row is always removed. The attribute row exists only once the
                // property has been activated, which is why the next delete is guarded by
                // cp.active.
                database3.deleteRows(appId, fr.attribute.name);
                if (cp.active) {
                    EventStore database4 = this.database;
                    requireSet(database4);
                    database4.deleteRow(appId, fr.attribute.name);
                }
                EventParams fq = fr.event;
                // Re-issue the stored event under the property's origin.
                if (fq != null) {
                    EventParamBundle fp = fq.params;
                    // Missing params become null extras rather than an empty bundle.
                    android.os.Bundle extras = fp != null ? fp.toBundle() : null;
                    EventParamHelper eventParamHelper = getRemoteConfig();
                    EventParams fqFired = eventParamHelper.buildEvent(
                        appId,
                        Preconditions.requireNonNull(fr.event).name,
                        extras,
                        cp.origin,
                        fr.event.timestamp,
                        true,
                        true);

                    dispatchEvent(Preconditions.requireNonNull(fqFired), eu);
                }
            } else {
                // With no stored property only a warning is logged, and the metadata upsert still
                // commits.
                getLogger()
                    .warn()
                    .log(
                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqzr"),
                        LogUtils.sanitizeValue(fr.appId),
                        appContext.getEventBuffer().format(fr.attribute.name));
            }

            EventStore database5 = this.database;
            requireSet(database5);
            // Must run before finishTransaction; otherwise the finally block ends the transaction
            // without committing.
            database5.markTransactionSuccessful();
        } finally {
            EventStore database6 = this.database;
            requireSet(database6);
            database6.finishTransaction();
        }
    }

    /**
     * Removes a user attribute for an active app. One reserved name is rewritten through
     * setUserAttribute when the app carries an enabled flag, and another reserved name also drops
     * a companion row.
     */
    public final void handleAttribute(UserAttribute vn, AppMetadata eu) {
        getScheduler().assertOnWorker();
        checkStarted();

        if (!hasIdentifiers(eu)) {
            return;
        }

        if (!eu.active) {
            // Status is not "active" -- just insert the metadata.
            upsertAppMetadata(eu);
            return;
        }

        // The attribute is rewritten from eu.enabledFlag instead of deleted: 1 when the flag is
        // true, 0 when it is false. The null check comes first, so the unboxing below cannot
        // throw. This path returns without opening a transaction.
        if (mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|ptr").equals(vn.name) && eu.enabledFlag != null) {
            getLogger().info().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq{{"));
            long timestamp = getClock().currentTimeMillis();
            Long value = true != eu.enabledFlag ? 0L : 1L;
            setUserAttribute(
                new UserAttribute(
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|ptr"), timestamp, value,
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007f{t")),
                eu);
            return;
        }

        getLogger().info().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq{z"),
            appContext.getEventBuffer().format(vn.name));

        EventStore database = this.database;
        requireSet(database);
        database.startTransaction();
        try {
            upsertAppMetadata(eu);

            // This name has a second row that is deleted in the same transaction, so the two never
            // diverge.
            if (mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~rvx").equals(vn.name)) {
                EventStore database2 = this.database;
                requireSet(database2);
                database2.deleteRow(Preconditions.requireNonNull(eu.appId),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fp|z"));
            }
            EventStore database3 = this.database;
            requireSet(database3);
            database3.deleteRow(Preconditions.requireNonNull(eu.appId), vn.name);
            EventStore database4 = this.database;
            requireSet(database4);
            // Success is marked before the closing log call, so the deletes commit regardless of
            // logging.
            database4.markTransactionSuccessful();

            getLogger()
                .info()
                .log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq{y"),
                    appContext.getEventBuffer().format(vn.name));
        } finally {
            EventStore database5 = this.database;
            requireSet(database5);
            database5.finishTransaction();
        }
    }

    /**
     * Delete all data associated with this app within database.
     */
    public final void deleteAppData(AppMetadata eu) {
        // One where clause, bound to the app id, is shared by every delete below.
        String str = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}szy|");
        // The backup is taken before any rows are deleted. With no pending list, eventsBackup is
        // left unchanged.
        if (pendingEvents != null) {
            eventsBackup = new ArrayList();
            // Keep a copy of the pending events.
            eventsBackup.addAll(pendingEvents);
        }

        EventStore database = this.database;
        requireSet(database);
        String appId1 = Preconditions.requireNonNull(eu.appId);
        Preconditions.checkNotEmpty(appId1);
        database.prepareStatements();
        database.resetState();
        try {
            SQLiteDatabase db = database.openDatabase();
            String[] whereArgs = {appId1};
            // Sum of rows removed across all ten tables; it only decides whether the verbose log
            // is written.
            int rowds = 0;
            rowds +=
                db.delete(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|s}s"), str, whereArgs);
            rowds +=
                db.delete(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u\u007fr~"), str, whereArgs);
            rowds +=
                db.delete(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|s}~"), str, whereArgs);
            rowds +=
                db.delete(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|s}y"), str, whereArgs);
            rowds +=
                db.delete(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|s~}"), str, whereArgs);
            rowds +=
                db.delete(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|s~x"), str, whereArgs);
            rowds +=
                db.delete(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fyz}"), str, whereArgs);
            rowds +=
                db.delete(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|s\u007f~"), str, whereArgs);
            rowds +=
                db.delete(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|sxz"), str, whereArgs);
            rowds +=
                db.delete(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|sx\u007f"), str, whereArgs);
            if (rowds > 0) {
                database.host.getLogger()
                    .verbose()
                    .log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq{x"), appId1, rowds);
            }
        } catch (SQLiteException e) {
            // A SQLite failure is logged and swallowed. Deletes after the failing one are skipped
            // and the method continues.
            database.host.getLogger()
                .error()
                .log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq{\u007f"),
                    LogUtils.sanitizeValue(appId1), e);
        }
        // Only active apps are re-opened, and this runs whether or not the deletes succeeded.
        if (eu.active) {
            processAppOpen(eu);
        }
    }

    /**
     * Caches the config entry for one app id. A null entry for a different app is ignored, so it
     * cannot clear another app's cache. Example: with "a" current, ("b", null) keeps "a", while
     * ("b", x) switches to "b".
     */
    public final void setSession(String str, TimedEntry itnTimeData) {
        getScheduler().assertOnWorker();
        String current = lastConfigAppId;
        if (current != null && !current.equals(str) && itnTimeData == null) {
            return;
        }
        lastConfigAppId = str;
        lastConfig = itnTimeData;
    }

    public final void markFirstOpen() {
        getScheduler().assertOnWorker();
        EventStore database = this.database;
        requireSet(database);
        database.prepareSession();
        // Zero means the first-open time is unset, so it is written once and later calls leave it
        // unchanged.
        if (listener.adIdPrefC.get() == 0L) {
            listener.adIdPrefC.set(getClock().currentTimeMillis());
        }
        scheduleUpload();
    }

    public final void processOneEvent(EventRecord fr) {
        AppMetadata eu = loadAppInfo(Preconditions.requireNonNull(fr.appId));

        if (eu != null) {
            updateConditionalProperty(fr, eu);
        }
    }

    /**
     * Stores or updates a conditional user property. It ends up active only if it already was
     * active or has no trigger name; otherwise it is stored inactive.
     */
    public final void updateConditionalProperty(EventRecord fr, AppMetadata eu) {
        Preconditions.requireNonNull(fr);
        Preconditions.checkNotEmpty(fr.appId);
        Preconditions.requireNonNull(fr.origin);
        Preconditions.requireNonNull(fr.attribute);
        Preconditions.checkNotEmpty(fr.attribute.name);

        getScheduler().assertOnWorker();
        checkStarted();

        if (!hasIdentifiers(eu)) {
            return;
        }

        if (!eu.active) {
            // Status is not "active" -- just insert the metadata.
            upsertAppMetadata(eu);
            return;
        }

        // Works on a copy so the caller's record is never changed. active is recomputed below
        // rather than taken from the input.
        EventRecord fr2 = new EventRecord(fr);
        // Set when the property becomes active by this call.
        boolean activatedNow = false;

        fr2.active = false;
        EventStore database = this.database;
        requireSet(database);
        database.startTransaction();
        try {
            EventStore database2 = this.database;
            requireSet(database2);
            EventRecord frOldConditionalUserProperty =
                database2.loadConditionalProperty(Preconditions.requireNonNull(fr2.appId), fr2.attribute.name);
            if (frOldConditionalUserProperty != null) {
                // An origin mismatch is only logged. An active property keeps its old origin
                // below.
                if (!frOldConditionalUserProperty.origin.equals(fr2.origin)) {
                    getLogger()
                        .warn()
                        .log(
                            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq{~"),
                            appContext.getEventBuffer().format(fr2.attribute.name),
                            fr2.origin,
                            frOldConditionalUserProperty.origin);
                }
            }
            // For an already active property, the stored origin, times, trigger and old attribute
            // timestamp are kept and only the new value is taken, so reapplying does not reset
            // when the property was set.
            if (frOldConditionalUserProperty != null && frOldConditionalUserProperty.active) {
                fr2.origin = frOldConditionalUserProperty.origin;
                fr2.createdAt = frOldConditionalUserProperty.createdAt;
                fr2.timeToLive = frOldConditionalUserProperty.timeToLive;
                fr2.triggerName = frOldConditionalUserProperty.triggerName;
                fr2.triggeredEvent = frOldConditionalUserProperty.triggeredEvent;
                fr2.active = true;

                UserAttribute vnNoTimestamp =
                    fr2.attribute;
                fr2.attribute =
                    new UserAttribute(
                        vnNoTimestamp.name,
                        frOldConditionalUserProperty.attribute.timestamp,
                        vnNoTimestamp.getValue(),
                        frOldConditionalUserProperty.attribute.origin);
            } else if (TextUtils.isEmpty(fr2.triggerName)) {
                // No trigger name means the property activates immediately, stamped with
                // createdAt. activatedNow limits the triggered event to this transition, so later
                // updates do not fire it again.
                UserAttribute vnNoTimestamp =
                    fr2.attribute;
                fr2.attribute =
                    new UserAttribute(
                        vnNoTimestamp.name,
                        fr2.createdAt,
                        vnNoTimestamp.getValue(),
                        fr2.attribute.origin);
                fr2.active = true;
                activatedNow = true;
            }
            if (fr2.active) {
                UserAttribute vn =
                    fr2.attribute;
                UserAttributeRow eventRecordAttribute = new UserAttributeRow(
                    Preconditions.requireNonNull(fr2.appId),
                    fr2.origin,
                    vn.name,
                    vn.timestamp,
                    Preconditions.requireNonNull(vn.getValue()));
                EventStore database3 = this.database;
                requireSet(database3);
                // A failed attribute write is only logged; the property row is still stored and
                // the transaction still commits.
                if (database3.storeUserAttribute(eventRecordAttribute)) {
                    getLogger()
                        .info()
                        .log(
                            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq{}"),
                            fr2.appId,
                            appContext.getEventBuffer().format(eventRecordAttribute.name),
                            eventRecordAttribute.value);
                } else {
                    getLogger()
                        .error()
                        .log(
                            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq{|"),
                            LogUtils.sanitizeValue(fr2.appId),
                            appContext.getEventBuffer().format(eventRecordAttribute.name),
                            eventRecordAttribute.value);
                }
                if (activatedNow && fr2.triggeredEvent != null) {
                    EventParams triggeredEvent =
                        fr2.triggeredEvent;
                    EventParams triggeredEventFromAttributeChange =
                        new EventParams(triggeredEvent, fr2.createdAt);
                    dispatchEvent(triggeredEventFromAttributeChange, eu);
                }
            }
            EventStore database4 = this.database;
            requireSet(database4);
            // The property row is written whether or not it is active, so an inactive property
            // stays stored until it is activated.
            if (database4.storeConditionalProperty(fr2)) {
                getLogger()
                    .info()
                    .log(
                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq{s"),
                        fr2.appId,
                        appContext.getEventBuffer().format(fr2.attribute.name),
                        fr2.attribute.getValue());
            } else {
                getLogger()
                    .error()
                    .log(
                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq{r"),
                        LogUtils.sanitizeValue(fr2.appId),
                        appContext.getEventBuffer().format(fr2.attribute.name),
                        fr2.attribute.getValue());
            }

            EventStore database5 = this.database;
            requireSet(database5);
            database5.markTransactionSuccessful();
        } finally {
            EventStore database6 = this.database;
            requireSet(database6);
            database6.finishTransaction();
        }
    }

    /**
     * Either identifier is enough; eu must be non-null.
     */
    public static final boolean hasIdentifiers(AppMetadata eu) {
        return !TextUtils.isEmpty(eu.gmpAppId) || !TextUtils.isEmpty(eu.instanceId);
    }

    public static MeasurementManager getAppHost(AppEventPipeline pn) {
        return pn.appContext;
    }

    public final Configurator getDispatcher() {
        Configurator f = this.configurator;
        requireSet(f);
        return f;
    }

    public final AppSettings getAppSettings() {
        return Preconditions.requireNonNull(appContext).getFeatureFlags();
    }

    public final EventStore getDatabase() {
        EventStore c = this.database;
        requireSet(c);
        return c;
    }

    public final TimeSource2 getTimeSource() {
        return appContext.getEventBuffer();
    }

    public final AppRuntime getSystemUtils() {
        AppRuntime b = this.appRuntime;
        requireSet(b);
        return b;
    }

    /**
     * Unlike the other getters, a missing value throws IllegalStateException here.
     */
    public final ClockSource getConnectionManager() {
        ClockSource d = this.connectionManager;
        if (d == null) {
            throw new IllegalStateException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq|{"));
        }
        return d;
    }

    @Override
    public final TaskExecutor getScheduler() {
        return Preconditions.requireNonNull(appContext).getTaskExecutor();
    }

    public final ConfigStore2 getAppStore() {
        ConfigStore2 a = this.appIdentity;
        requireSet(a);
        return a;
    }

    @Override
    public final LogUtils getLogger() {
        return Preconditions.requireNonNull(appContext).getLogger();
    }

    @Override
    public final Clock2 getClock() {
        return Preconditions.requireNonNull(appContext).getClock();
    }

    public final MeasurementManager getHost() {
        return appContext;
    }

    @Override
    public final AnalyticsConfig getAnalytics() {
        throw null;
    }

    public final BlockedSource getDataSink() {
        BlockedSource h = this.dataSink;
        requireSet(h);
        return h;
    }

    public final AdIdManager getTimestampStore() {
        return listener;
    }

    @Override
    public final Context getContext() {
        return appContext.getContext();
    }

    /**
     * Guards the handlers against use before started is set.
     */
    public final void checkStarted() {
        if (!started) {
            throw new IllegalStateException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq|r"));
        }
    }

    public final ProtoUtils getDataUtils() {
        ProtoUtils g = this.dataUtils;
        requireSet(g);
        return g;
    }

    public final EventParamHelper getRemoteConfig() {
        return Preconditions.requireNonNull(appContext).getUtils();
    }

    public final void recordStop() {
        stopCount++;
    }

    public final void refresh(boolean appInfoChanged) {
        scheduleUpload();
    }

    public final void recordStart() {
        startCount++;
    }
}
