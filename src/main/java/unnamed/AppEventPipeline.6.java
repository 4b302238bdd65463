package unnamed;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.TextUtils;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class AppEventPipeline implements BatchUploadable {

    public final AppRuntime appRuntime;
    public final ConfigStore2 appIdentity;
    public AdIdManager listener;
    public final Map listenersByName;
    public boolean databaseChecked;
    public EventStore database;
    public final ProtoUtils dataUtils;
    public Configurator configurator;
    public ServiceClient serviceClient;
    public boolean paused;
    public final ClientHelper analyticsService;
    public boolean connected;
    public TimedEntry lastConfig;
    public String lastConfigAppId;
    public long lastBatchTime;
    public List pendingTasks;
    public long lastDispatchTime;
    public List pendingEvents;
    public List eventsBackup;
    public final MeasurementManager appContext;

    public final void processEvent(EventParams ev, AppMetadata eu) {
        Preconditions4.requireNonNull(eu);
        Preconditions4.checkNotEmpty(eu.appId);
        getScheduler().checkOnWorkerThread();
        checkStarted();
        String appId = eu.appId;
        EventParams ev1 = ev;
        long timestamp = ev.timestamp;
        TimedEntry mh;
        EventFlagLoader.load();
        if (getAppSettings().isEnabled(null, CacheSettings.EVENT_PARAMS_FLAG)) {
            EventBundleHolder e = EventBundleHolder.fromEvent(ev);
            getScheduler().checkOnWorkerThread();
            // The cached config is reused only when it belongs to this same appId; otherwise null
            // is passed in its place.
            if (lastConfig == null || lastConfigAppId == null
                    || !lastConfigAppId.equals(appId))
                mh = null;
            else
                mh = lastConfig;
            EventParamHelper.setConditionalUserProperty(mh, e.bundle, false);
            ev1 = e.toEvent();
        }
        requireNonNullHelper(dataUtils);
        // Events without an app identity are dropped silently.
        if (!ProtoUtils.hasIdentity(ev1, eu))
            return;
        // For a disabled app the metadata is still stored, but the event itself is not recorded.
        if (!eu.enabled) {
            upsertAppMetadata(eu);
            return;
        }
        List eventFilter = eu.eventFilter;
        // A null filter allows every event. With a filter, unlisted names are dropped, and allowed
        // events are rebuilt with an extra parameter set to 1.
        if (eventFilter != null) {
            if (!eventFilter.contains(ev1.name)) {
                Logger7 logger = getLogger().debug();
                String eventName = ev1.name;
                String origin = ev1.origin;
                logger.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq}~"), appId, eventName, origin);
                return;
            }
            Bundle bundle = ev1.params.toBundle();
            bundle.putLong(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq}\u007f"), 1L);
            ev1 = new EventParams(ev1.name, new EventParamBundle(bundle), ev1.origin, ev1.timestamp);
        }
        EventStore store = database;
        requireNonNullHelper(store);
        // All conditional property changes and the recorded events share one transaction. Any
        // exception skips setTransactionSuccessful, and the finally block then rolls everything
        // back.
        store.beginTransaction();
        try {
            // Conditional properties that timed out: log their event and delete them.
            EventStore timedOutStore = database;
            requireNonNullHelper(timedOutStore);
            Preconditions4.checkNotEmpty(appId);
            timedOutStore.checkOnWorkerThread();
            timedOutStore.checkInitialized();
            List timedOutList;
            // A negative timestamp cannot be compared against stored trigger times. It yields an
            // empty list with a warning instead of a query. The same rule applies to the expired
            // and triggered phases below.
            if (timestamp < 0L) {
                timedOutStore.runtime.getLogger().warn().log(
                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq}}"), LogUtils.safeId(appId), timestamp);
                timedOutList = Collections.emptyList();
            } else {
                String[] args = {appId, String.valueOf(timestamp)};
                timedOutList = timedOutStore.queryConditionalProperties(
                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq}|"), args);
            }
            for (EventRecord fr : (List<EventRecord>) timedOutList) {
                if (fr != null) {
                    getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq}s"), fr.appId,
                            appContext.getEventBuffer().formatUserProperty(fr.userAttribute.name), fr.userAttribute.getValue());
                    EventParams timedOutEvent = fr.timedOutEvent;
                    if (timedOutEvent != null) {
                        // Timed-out events are recorded with the current event's timestamp, not
                        // their own.
                        recordEvent(new EventParams(timedOutEvent, timestamp), eu);
                    }
                    EventStore deleteStore = database;
                    requireNonNullHelper(deleteStore);
                    deleteStore.deleteConditionalProperty(appId, fr.userAttribute.name);
                }
            }

            // Conditional properties that expired: remove the attribute and log their event.
            EventStore expiredStore = database;
            requireNonNullHelper(expiredStore);
            Preconditions4.checkNotEmpty(appId);
            expiredStore.checkOnWorkerThread();
            expiredStore.checkInitialized();
            List expiredList;
            if (timestamp < 0L) {
                expiredStore.runtime.getLogger().warn().log(
                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq}r"), LogUtils.safeId(appId), timestamp);
                expiredList = Collections.emptyList();
            } else {
                String[] args = {appId, String.valueOf(timestamp)};
                expiredList = expiredStore.queryConditionalProperties(
                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq~{"), args);
            }
            // Expired events are collected and recorded only after the loop, so every attribute
            // deletion is done before any of them is logged.
            List<EventParams> expiredEvents = new ArrayList<>(expiredList.size());
            for (EventRecord fr : (List<EventRecord>) expiredList) {
                if (fr != null) {
                    getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq~z"), fr.appId,
                            appContext.getEventBuffer().formatUserProperty(fr.userAttribute.name), fr.userAttribute.getValue());
                    EventStore attributeStore = database;
                    requireNonNullHelper(attributeStore);
                    attributeStore.deleteUserAttribute(appId, fr.userAttribute.name);
                    EventParams expiredEvent = fr.expiredEvent;
                    if (expiredEvent != null) {
                        expiredEvents.add(expiredEvent);
                    }
                    EventStore deleteStore = database;
                    requireNonNullHelper(deleteStore);
                    deleteStore.deleteConditionalProperty(appId, fr.userAttribute.name);
                }
            }
            for (EventParams expiredEvent : expiredEvents) {
                recordEvent(new EventParams(expiredEvent, timestamp), eu);
            }

            // Conditional properties triggered by this event: set the attribute and activate them.
            EventStore triggerStore = database;
            requireNonNullHelper(triggerStore);
            String eventName = ev1.name;
            Preconditions4.checkNotEmpty(appId);
            Preconditions4.checkNotEmpty(eventName);
            triggerStore.checkOnWorkerThread();
            triggerStore.checkInitialized();
            List triggeredList;
            if (timestamp < 0L) {
                triggerStore.runtime.getLogger().warn()
                        .log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq~y"), LogUtils.safeId(appId),
                        triggerStore.runtime.getEventBuffer().formatEventName(eventName), timestamp);
                triggeredList = Collections.emptyList();
            } else {
                String[] args = {appId, eventName, String.valueOf(timestamp)};
                triggeredList = triggerStore.queryConditionalProperties(
                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq~x"), args);
            }
            // Triggered events are recorded after ev1, so the triggering event is stored first.
            List<EventParams> triggeredEvents = new ArrayList<>(triggeredList.size());
            for (EventRecord fr : (List<EventRecord>) triggeredList) {
                if (fr != null) {
                    UserAttribute attribute = fr.userAttribute;
                    EventRecord2 attributeRow = new EventRecord2(Preconditions4.requireNonNull(fr.appId), fr.origin,
                            attribute.name, timestamp, Preconditions4.requireNonNull(attribute.getValue()));
                    EventStore upsertStore = database;
                    requireNonNullHelper(upsertStore);
                    // A failed attribute upsert is only logged; the conditional property is still
                    // marked active below.
                    if (upsertStore.upsertUserAttribute(attributeRow)) {
                        getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq~\u007f"), fr.appId,
                                appContext.getEventBuffer().formatUserProperty(attributeRow.name), attributeRow.value);
                    } else {
                        getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq~~"),
                                LogUtils.safeId(fr.appId),
                                appContext.getEventBuffer().formatUserProperty(attributeRow.name), attributeRow.value);
                    }
                    EventParams triggeredEvent = fr.triggeredEvent;
                    if (triggeredEvent != null) {
                        triggeredEvents.add(triggeredEvent);
                    }
                    // The record is updated in memory and flagged active before it is written
                    // back, so the stored row carries the new value and state.
                    fr.userAttribute = new UserAttribute(attributeRow);
                    fr.active = true;
                    EventStore recordStore = database;
                    requireNonNullHelper(recordStore);
                    recordStore.upsertConditionalProperty(fr);
                }
            }
            recordEvent(ev1, eu);
            for (EventParams triggeredEvent : triggeredEvents) {
                recordEvent(new EventParams(triggeredEvent, timestamp), eu);
            }

            EventStore commitStore = database;
            requireNonNullHelper(commitStore);
            commitStore.setTransactionSuccessful();
        } finally {
            EventStore endStore = database;
            requireNonNullHelper(endStore);
            endStore.endTransaction();
        }
    }


    public final String getAppInstanceId(AppMetadata eu) {
        Future future = getScheduler().submit(new AppInstanceIdTask(this, eu));
        try {
            // Blocks the caller for up to 30000 ms, that is 30 s. Timeout, interruption or a
            // failed task all return null after logging.
            return (String) future.get(30000L, TimeUnit.MILLISECONDS);
        } catch (TimeoutException | InterruptedException | ExecutionException e) {
            Logger7 logger = getLogger().error();
            Object loggedId = LogUtils.safeId(eu.appId);
            logger.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq~}"), loggedId, e);
            return null;
        }
    }

    public final void processEventForApp(EventParams event, String appId) {
        EventStore store = database;
        requireNonNullHelper(store);
        AppMetadata2 appMetadata = store.getAppMetadata(appId);
        // Apps with no stored metadata, or an empty app version, are skipped.
        if (appMetadata == null || TextUtils.isEmpty(appMetadata.getAppVersion())) {
            getLogger().debug().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq~r"), appId);
            return;
        }
        Boolean appEnabled = getAppEnabled(appMetadata);
        // An unknown enabled state still lets the event through. The warning is skipped for one
        // particular event name.
        if (appEnabled == null) {
            String eventName = event.name;
            if (!mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpzr").equals(eventName))
                getLogger().warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq~|"), LogUtils.safeId(appId));
        } else if (!appEnabled) {
            getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq~s"), LogUtils.safeId(appId));
            return;
        }
        String gmpAppId = appMetadata.getGmpAppId();
        String appVersion = appMetadata.getAppVersion();
        long appVersionCode = appMetadata.getAppVersionCode();
        String installer = appMetadata.getInstallerPackage();
        long sdkVersion = appMetadata.getSdkVersion();
        long certificateHash = appMetadata.getCertificateHash();
        boolean measurementEnabled = appMetadata.isMeasurementEnabled();
        String adminAppId = appMetadata.getAdminAppId();
        appMetadata.getDynamiteVersion();
        boolean adIdReporting = appMetadata.isAdIdReportingEnabled();
        String extraConfig = appMetadata.getExtraConfig();
        Boolean adPersonalization = appMetadata.getAdPersonalizationAllowed();
        long minVersion = appMetadata.getMinVersion();
        List safelistedEvents = appMetadata.getSafelistedEvents();
        // The stored consent settings are serialized into the metadata used for this event.
        String consentString = loadConsentSettings(appId).toStorageString();
        String tag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
        AppMetadata metadata = new AppMetadata(appId, gmpAppId, appVersion, appVersionCode, installer, sdkVersion,
                certificateHash, null, measurementEnabled, false, adminAppId, 0L, 0L, 0, adIdReporting, false,
                extraConfig, adPersonalization, minVersion, safelistedEvents, null, consentString, tag, null);
        prepareAndProcessEvent(event, metadata);
    }

    public final void prepareAndProcessEvent(EventParams event, AppMetadata appMetadata) {
        String command;
        Preconditions4.checkNotEmpty(appMetadata.appId);
        EventBundleHolder eventBundleHolder = EventBundleHolder.fromEvent(event);
        EventParamHelper remoteConfig = getRemoteConfig();
        Bundle extras = eventBundleHolder.bundle;
        EventStore eventStore = this.database;
        requireNonNullHelper(eventStore);
        // Default parameters fill only the keys missing from the event. The result is then trimmed
        // to the app's parameter limit.
        remoteConfig.copyMissingParams(extras, eventStore.getDefaultParams(appMetadata.appId));
        getRemoteConfig().trimEventParams(eventBundleHolder, getAppSettings().getMaxEventParams(appMetadata.appId));
        event = eventBundleHolder.toEvent();
        command = event.name;
        // Only for this event name, and only when the nested parameter has this exact value, is
        // another parameter's non-empty value stored as a user attribute. The attribute is written
        // before the event is processed.
        if (mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{qx|").equals(command)) {
            command = event.params.getString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{qx\u007f"));
            if (mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq\u007f{").equals(command)) {
                command = event.params.getString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sqx|"));
                if (!TextUtils.isEmpty(command)) {
                    // Store the parameter value as a user attribute of the app.
                    String name2 = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sq\u007f}");
                    long d1 = event.timestamp;
                    String name1 = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007f{t");
                    UserAttribute attribute = new UserAttribute(name2, d1, command, name1);

                    setUserAttribute(attribute, appMetadata);
                }
            }
        }
        processEvent(event, appMetadata);
    }



    /**
     * The list is created on first use. The worker-thread check is the only guard against
     * concurrent access.
     */
    public final void queueTask(Runnable runnable) {
        getScheduler().checkOnWorkerThread();
        if (pendingTasks == null) {
            pendingTasks = new ArrayList<>();
        }
        pendingTasks.add(runnable);
    }


    public final void onConfigFetchResponse(String appId, int code, Throwable ex, byte[] data,
                                        Map map) {
        getScheduler().checkOnWorkerThread();
        checkStarted();
        Preconditions4.checkNotEmpty(appId);

        try {
            // A null body is treated as empty so its length can be logged.
            if (data == null) {
                data = new byte[0];
            }
            Logger7 verboseLogger = getLogger().verbose();
            Integer length = data.length;
            verboseLogger.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq\u007fz"), length);
            EventStore eventstore = database;
            requireNonNullHelper(eventstore);
            eventstore.beginTransaction();
            try {
                EventStore eventstore1 = database;
                requireNonNullHelper(eventstore1);
                AppMetadata2 appmetadata2 = eventstore1.getAppMetadata(appId);
                // 304 counts as a successful fetch of an unchanged config
                boolean success = (code == 200 || code == 204 || code == 304) && ex == null;
                // Missing metadata only logs a warning; the transaction is still committed with no
                // changes.
                if (appmetadata2 == null) {
                    getLogger().warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq\u007fy"),
                            LogUtils.safeId(appId));
                } else if (!success && code != 404) {
                    appmetadata2.setLastFetchFailedTime(getClock().currentTimeMillis());
                    EventStore saveStore = database;
                    requireNonNullHelper(saveStore);
                    saveStore.saveAppMetadata(appmetadata2);
                    getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq\u007fx"), code,
                            ex);
                    ConfigStore2 configstore = appIdentity;
                    requireNonNullHelper(configstore);
                    configstore.markFetchFailed(appId);
                    listener.lastFailureTime.set(getClock().currentTimeMillis());
                    // 503 and 429 also record a backoff time in addition to the failure time.
                    if (code == 503 || code == 429) {
                        listener.lastBackoffTime.set(getClock().currentTimeMillis());
                    }
                    scheduleUpload();
                } else {
                    List primaryHeaders;
                    if (map != null) {
                        primaryHeaders = (List) map.get(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007frz"));
                    } else {
                        primaryHeaders = null;
                    }
                    // Only the first value of a header is used. A missing or empty list gives
                    // null.
                    String primaryHeader = primaryHeaders != null && !primaryHeaders.isEmpty()
                            ? (String) primaryHeaders.get(0) : null;
                    ConfigFlagLoader.load();
                    String secondaryHeader;
                    // The secondary header is read only when this flag is enabled.
                    if (getAppSettings().isEnabled(null, CacheSettings.CONFIG_HEADER_FLAG)) {
                        List secondaryHeaders;
                        if (map != null) {
                            secondaryHeaders = (List) map.get(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yv"));
                        } else {
                            secondaryHeaders = null;
                        }
                        if (secondaryHeaders != null && !secondaryHeaders.isEmpty()) {
                            secondaryHeader = (String) secondaryHeaders.get(0);
                        } else {
                            secondaryHeader = null;
                        }
                    } else {
                        secondaryHeader = null;
                    }
                    // New data is stored only for a fresh response. For 404 or 304 an existing
                    // config is kept. An empty entry is created only when none exists.
                    if (code != 404 && code != 304) {
                        ConfigStore2 configstore = appIdentity;
                        requireNonNullHelper(configstore);
                        if (!configstore.storeConfig(appId, data, primaryHeader, secondaryHeader)) {
                            // Returning here leaves the transaction without
                            // setTransactionSuccessful, so it rolls back. The outer finally still
                            // runs.
                            return;
                        }
                    } else {
                        ConfigStore2 configstore = appIdentity;
                        requireNonNullHelper(configstore);
                        if (configstore.getConfig(appId) == null) {
                            ConfigStore2 configstore1 = appIdentity;
                            requireNonNullHelper(configstore1);
                            if (!configstore1.storeConfig(appId, null, null, null)) {
                                return;
                            }
                        }
                    }
                    appmetadata2.setLastFetchedTime(getClock().currentTimeMillis());
                    EventStore saveStore = database;
                    requireNonNullHelper(saveStore);
                    saveStore.saveAppMetadata(appmetadata2);
                    if (code == 404) {
                        getLogger().info().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq\u007f\u007f"),
                                appId);
                    } else {
                        getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq\u007f~"),
                                code, length);
                    }
                    AppRuntime runtime = appRuntime;
                    requireNonNullHelper(runtime);
                    // Uploads start at once only when online and data is waiting; otherwise an
                    // upload is scheduled.
                    if (runtime.isNetworkConnected() && hasAppData()) {
                        uploadBatches();
                    } else {
                        scheduleUpload();
                    }
                }
                EventStore commitStore = database;
                requireNonNullHelper(commitStore);
                commitStore.setTransactionSuccessful();
            } finally {
                EventStore endStore = database;
                requireNonNullHelper(endStore);
                endStore.endTransaction();
            }
        } finally {
            // Always runs, even after an early return or exception, so the fetch flag is cleared
            // and queued tasks are flushed.
            connected = false;
            flushPendingTasks();
        }
    }

    public final void onBatchUploadResponse(int statusCode, Throwable uploadThrowable, byte[] response, String constraintVio) {
        getScheduler().checkOnWorkerThread();
        checkStarted();
        try {
            if (response == null) {
                response = new byte[0];
            }
            // A response is only valid while a batch is outstanding; pendingEvents must be
            // non-null here. It is cleared at once so a second response cannot act on the same row
            // ids.
            List rowIds = Preconditions4.requireNonNull(pendingEvents);
            pendingEvents = null;
            // Only 200 or 204 with no throwable counts as delivered. Every other outcome takes the
            // retry path below.
            if ((statusCode == 200 || statusCode == 204) && uploadThrowable == null) {
                try {
                    listener.lastSuccessTime.set(getClock().currentTimeMillis());
                    // A failure time of 0 marks that no failure followed the last success.
                    listener.lastFailureTime.set(0L);
                    scheduleUpload();
                    getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq\u007f}"), statusCode,
                            response.length);
                    EventStore eventstore = database;
                    requireNonNullHelper(eventstore);
                    eventstore.beginTransaction();
                    try {
                        // Each uploaded row is deleted by id inside one transaction. Any delete
                        // that does not remove exactly one row is raised as an SQLiteException, so
                        // the batch either commits fully or rolls back.
                        for (Long rowId : (List<Long>) rowIds) {
                            try {
                                EventStore deleteStore = database;
                                requireNonNullHelper(deleteStore);
                                long longValue = rowId;
                                deleteStore.checkOnWorkerThread();
                                deleteStore.checkInitialized();
                                SQLiteDatabase db = deleteStore.getDatabase();
                                String[] args = {String.valueOf(longValue)};
                                try {
                                    if (db.delete(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fyz}"),
                                            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq\u007f|"),
                                            args) != 1) {
                                        throw new SQLiteException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq\u007fs"));
                                    }
                                } catch (SQLiteException sqliteexception) {
                                    deleteStore.runtime.getLogger().error()
                                            .log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq\u007fr"),
                                            sqliteexception);
                                    throw sqliteexception;
                                }
                            } catch (SQLiteException sqliteexception) {
                                // A failed delete is tolerated only for rows listed in eventsBackup.
                                List backup = eventsBackup;
                                if (backup == null || !backup.contains(rowId)) {
                                    throw sqliteexception;
                                }
                            }
                        }
                        EventStore commitStore = database;
                        requireNonNullHelper(commitStore);
                        commitStore.setTransactionSuccessful();
                    } finally {
                        EventStore endStore = database;
                        requireNonNullHelper(endStore);
                        endStore.endTransaction();
                    }
                    eventsBackup = null;
                    AppRuntime runtime = appRuntime;
                    requireNonNullHelper(runtime);
                    if (runtime.isNetworkConnected() && hasAppData()) {
                        uploadBatches();
                    } else {
                        // With nothing more to send now, lastBatchTime is reset to -1 before
                        // rescheduling.
                        lastBatchTime = -1L;
                        scheduleUpload();
                    }
                    // A successful dispatch clears lastDispatchTime; the SQLite failure path sets
                    // it to elapsedRealtime instead.
                    lastDispatchTime = 0L;
                    return;
                } catch (SQLiteException sqliteexception1) {
                    getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqx{"), sqliteexception1);
                    lastDispatchTime = getClock().elapsedRealtime();
                    getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqxz"), lastDispatchTime);
                    return;
                }
            }
            getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqxy"), statusCode, uploadThrowable);
            listener.lastFailureTime.set(getClock().currentTimeMillis());
            if (statusCode == 503 || statusCode == 429) {
                listener.lastBackoffTime.set(getClock().currentTimeMillis());
            }
            EventStore retryStore = database;
            requireNonNullHelper(retryStore);
            // On failure, rows are kept and their retry counts are bumped, so the same ids are
            // offered again later.
            retryStore.incrementRetryCounts(rowIds);
            scheduleUpload();
        } finally {
            // Runs on every exit, including early returns and exceptions, so pending work queued
            // during the upload is never left stranded.
            paused = false;
            flushPendingTasks();
        }
    }


}
