/*
 * Moves an app's measurement data from incoming calls to the network, all on one worker thread.
 * Events, user attributes and conditional properties are written to the EventStore inside
 * transactions; uploadEventBatch later folds queued events into a gzip-compressed bundle row, and
 * uploadPendingBundles reads a size-limited set of those rows for one app, strips what consent
 * forbids and posts them as one batch. onBatchUploadResponse and onConfigFetchResponse then delete
 * or keep rows and call scheduleUpload, which derives the next delay from stored success, attempt
 * and failure times, with exponential backoff. The flags connected, paused and deferred mark a
 * config fetch, an upload and an upload pass in progress; while any of them is set, the runnables
 * given to queueTask wait for flushPendingTasks.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.telnenor.security.StringDecrypter;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.zip.GZIPInputStream;
import android.content.pm.PackageManager;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;
import java.nio.channels.OverlappingFileLockException;
import java.security.SecureRandom;
import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.Set;
import android.os.Bundle;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import com.google.android.gms.common.stats.ConnectionTracker;
import com.google.android.gms.common.wrappers.Wrappers;

/**
 * Singleton pipeline. The constructor builds and starts the first sub-components, and initialize
 * adds the rest on the scheduler thread.
 *
 * Turns stored events into upload batches. It filters, adjusts, pairs and samples the events, then
 * stores one compressed bundle per call.
 *
 * Event pipeline for the app: it owns the event store, the config store and the uploader, and
 * keeps per-app consent and token caches. The non-trivial methods assert that they run on the
 * scheduler's worker thread after startup.
 *
 * Applies events, user attributes and conditional properties to the event store. Handlers must run
 * on the scheduler's worker thread after started is set; startCount and stopCount only count
 * calls.
 */
public final class AppEventPipeline implements BatchUploadable {

    /**
     * Set once by getInstance while it holds the class lock. It is volatile so that a thread
     * taking the unlocked path in getInstance sees the fully built pipeline.
     */
    public static volatile AppEventPipeline instance;

    /**
     * Built in the constructor. uploadPendingBundles reads its manager's flags and its pipeline's
     * config store when it picks the upload URL, and fetchConfig reads its flags when it builds
     * the config query.
     */
    public final ClientHelper analyticsService;
    public final ProtoUtils dataUtils;
    public final AppRuntime appRuntime;
    /**
     * Per-app config store, started in the constructor. uploadEventBatch asks it which event names
     * are blocked or flagged and what sampling rate applies; fetchConfig reads the cached config,
     * version and timestamp from it for conditional requests.
     */
    public final AppConfigStore appIdentity;
    /**
     * Host for the clock, logger, settings, task executor, utils and context. Almost every getter
     * at the bottom of the class forwards to it, so it must be non-null before any of them is
     * used.
     */
    public final MeasurementManager appContext;

    /**
     * Becomes true only at the end of initialize, after every component exists. checkStarted
     * throws while it is false, so entry points called earlier fail instead of meeting null
     * components.
     */
    public boolean started = false;

    /**
     * Handed to sendErrorEvent whenever a user attribute or an event name is rejected; it is built
     * around this pipeline.
     */
    public final DataListener dataListener =
            new CallbackAdapter(this);
    public Configurator configurator;

    /**
     * Set in initialize on the worker thread, so it is null until then. Each use passes it through
     * requireOpen or requireInitialized, which throw when it is null or not open.
     */
    public EventStore database;

    /**
     * Holds five stored timestamps that the scheduling code reads. adIdPrefA is stamped on a
     * successful upload and adIdPrefB on a 503 or 429 response. adIdPrefC is stamped on upload
     * attempts and some scheduling steps. adIdPrefD is stamped on a failed fetch or upload and set
     * to 0 after a success. adIdPrefE keeps the random day offset of getDayIndex.
     */
    public AdIdManager listener;
    public AudienceFilterProcessor dispatcher;
    public BlockedSource dataSink;
    public EventRecorder uploader;
    /**
     * Created in initialize without tryStart, so getConnectionManager checks it only for null.
     * scheduleUpload calls reset on it before arming or cancelling the uploader, and restore when
     * the device is offline.
     */
    public ClockSource connectionManager;

    /**
     * Consent settings keyed by app id. getConsentSettings fills it from the store on a miss, and
     * storeConsentSettings writes it before the row, so at most one read per app reaches the
     * database.
     */
    public final Map settingsCache;
    /**
     * ThrottleEntry keyed by app id. updateAppMetadata stores one holding the request's token, and
     * applyConfigFlags replaces it with a fresh entry once its timestamp plus the configured TTL
     * is older than elapsedRealtime.
     */
    public final Map listenersByName;

    public String currentAppId;
    public boolean processing;
    public long lastRunTime;
    public List pendingItems;
    public int startCount;
    public int stopCount;
    public boolean busy;
    public boolean flushing;
    public boolean retrying;
    public FileLock fileLock;
    public FileChannel fileChannel;
    public List queuedItems;
    public List retryItems;
    /**
     * -1 means not loaded; uploadPendingBundles then reads it from the store once, and
     * uploadEventBatch passes it to readEvents. It goes back to -1 when no app has queued bundles,
     * and after a successful upload that leaves no more work to send at once.
     */
    public long lastBatchTime;
    /**
     * elapsedRealtime of a successful upload whose row deletes then failed. While it is non-zero,
     * uploadPendingBundles only reschedules and scheduleUpload cancels until one hour has passed
     * since it, then clears it. A clean success resets it to 0.
     */
    public long lastDispatchTime;

    /**
     * True while a config fetch started by fetchConfig is in flight; onConfigFetchResponse clears
     * it in its finally block. flushPendingTasks does nothing while it is set.
     */
    public boolean connected;
    /**
     * True for the whole of one uploadPendingBundles pass, early returns included, so tasks queued
     * during the pass wait until its finally block clears the flag and flushes them.
     */
    public boolean deferred;
    /**
     * True from the moment a batch is posted until onBatchUploadResponse finishes, so queued tasks
     * wait while the uploaded rows may still be deleted.
     */
    public boolean paused;

    /**
     * Row ids of the bundles in the upload now in flight. A non-null value stops
     * uploadPendingBundles from building a new batch; onBatchUploadResponse takes the list and
     * sets the field back to null before it handles the response.
     */
    public List pendingEvents;

    /**
     * Set together with lastConfigAppId by setSession. processEvent hands it to
     * setConditionalUserProperty only when lastConfigAppId equals the event's app id, and passes
     * null otherwise.
     */
    public TimedEntry lastConfig;
    /**
     * Runnables added by queueTask. The list is created on first use and emptied by
     * flushPendingTasks after all of them have run.
     */
    public List pendingTasks;

    /**
     * Copy of pendingEvents taken by deleteAppData while an upload was in flight. After a
     * successful upload, a row delete that fails is tolerated only for ids in this copy; the field
     * is cleared once the deletes commit.
     */
    public List eventsBackup;
    public MeasurementService localService;
    /**
     * Makes checkStorageVersion run its body at most once, whether or not the lock is then
     * acquired.
     */
    public boolean databaseChecked;
    public boolean fetchingConfig;
    public String lastConfigAppId;
    public ConsentSettings consentSettings;

    /**
     * Builds the components that need no worker thread and starts three of them with tryStart;
     * everything that needs the store is created later by initialize. The config must be non-null,
     * and the host is fetched with MeasurementManager.getInstance from the config's context.
     */
    public AppEventPipeline(MeasurementConfig config, MeasurementManager manager) {
        LooperAwarePreconditions.requireNonNull(config);
        this.appContext = MeasurementManager.getInstance(config.context, null, null);

        // -1 marks lastBatchTime as not yet read, so the first uploadPendingBundles pass queries
        // it.
        lastBatchTime = -1L;

        ClientHelper sub0 = new ClientHelper(this);
        analyticsService = sub0;

        ProtoUtils sub1 = new ProtoUtils(this);
        sub1.tryStart();
        this.dataUtils = sub1;

        AppRuntime sub2 = new AppRuntime(this);
        sub2.tryStart();
        this.appRuntime = sub2;

        AppConfigStore sub3 = new AppConfigStore(this);
        sub3.tryStart();
        this.appIdentity = sub3;

        settingsCache = new HashMap();
        listenersByName = new HashMap();

        // The rest of the setup is submitted here instead of being run. Until initialize has run
        // on the worker thread, database, listener, uploader and the other components it creates
        // stay null, and started stays false.
        getTaskExecutor()
                .submit(new PipelineStartTask(this, config));
    }

    // Appends the error code and error name params unless the bundle already carries the error code.
    public static final void addErrorParams(EventBundle bundle, int value, String name) {
        List params = bundle.getParams();
        // Returns as soon as any param already has the error-code name, so a bundle that failed an
        // earlier check keeps that first error and gets no second pair. An empty list falls
        // through, and both params are added.
        for (int i = 0; i < params.size(); i++) {
            if (StringDecrypter.decrypt("}}qts").equals(((BatchItem) params.get(i)).getName()))
                return;
        }
        // Two params are built: the code as an int value under the first decrypted name, and the
        // offending param name as a string value under the second. They are appended in that
        // order, after the existing params.
        BatchItemBuilder builder = BatchItem.newBuilder();
        builder.setName(StringDecrypter.decrypt("}}qts"));
        builder.setIntValue(Long.valueOf(value));
        BatchItem paramValue = (BatchItem) builder.build();
        builder = BatchItem.newBuilder();
        builder.setName(StringDecrypter.decrypt("}sq}~"));
        builder.setStringValue(name);
        BatchItem paramKey = (BatchItem) builder.build();

        bundle.addParam(paramValue);
        bundle.addParam(paramKey);
    }


    /**
     * Removes only the first param whose name equals key, then returns; a later duplicate stays,
     * and nothing changes when no name matches. key must be non-null, since equals is called on
     * it.
     */
    public static final void removeParam(EventBundle bundle, String key) {
        List params = bundle.getParams();
        for (int i = 0; i < params.size(); i++) {
            if (key.equals(((BatchItem) params.get(i)).getName())) {
                bundle.removeParamAt(i);
                return;
            }
        }
    }

    /**
     * Same checks as requireInitialized, but it returns the component, so callers can check and
     * use it in one step. A null component and one not yet open both raise IllegalStateException;
     * only the second message names the class.
     */
    public static final PipelineComponent requireOpen(PipelineComponent u) {
        if (u == null)
            throw new IllegalStateException(StringDecrypter.decrypt("~\u007fsuy"));
        if (u.isOpen()) {
            return u;
        }
        throw new IllegalStateException(StringDecrypter.decrypt("~\u007fsuz") + String.valueOf(u.getClass()));
    }

    /**
     * Double-checked locking. The first null test skips the lock once the instance exists, and the
     * second, under the class lock, stops two racing threads from building two pipelines. Both the
     * context and its application context must be non-null.
     */
    public static AppEventPipeline getInstance(Context context) {
        LooperAwarePreconditions.requireNonNull(context);
        LooperAwarePreconditions.requireNonNull(context.getApplicationContext());
        if (instance == null) {
            synchronized (AppEventPipeline.class) {
                if (instance == null) {
                    MeasurementConfig config = LooperAwarePreconditions.requireNonNull(
                            new MeasurementConfig(context));
                    instance = new AppEventPipeline(config, null);
                }
            }
        }
        return instance;
    }

    /**
     * Second stage of startup, run on the worker thread. It creates the store and the components
     * that depend on it, starting most of them with tryStart before storing each in its field.
     * started is set last, so any entry point guarded by checkStarted fails until every field here
     * is assigned.
     */
    public static void initialize(AppEventPipeline u, MeasurementConfig config) {

        u.getTaskExecutor().checkOnWorkerThread();
        Configurator c = new Configurator(u);
        u.configurator = c;

        EventStore store = new EventStore(u);
        store.tryStart();
        u.database = store;

        // The app settings are attached to the config store once the store exists, before the
        // components that follow are started.
        u.getAppSettings().attach(LooperAwarePreconditions.requireNonNull(u.appIdentity));
        AdIdManager adIdManager = new AdIdManager(u);
        adIdManager.tryStart();
        u.listener = adIdManager;

        AudienceFilterProcessor audienceFilterProcessor = new AudienceFilterProcessor(u);
        audienceFilterProcessor.tryStart();
        u.dispatcher = audienceFilterProcessor;

        BlockedSource blockedSource = new BlockedSource(u);
        blockedSource.tryStart();
        u.dataSink = blockedSource;

        EventRecorder eventRecorder = new EventRecorder(u);
        eventRecorder.tryStart();
        u.uploader = eventRecorder;

        u.connectionManager = new ClockSource(u);

        // recordStart and recordStop only count calls. An unequal pair is logged as a warning with
        // both counts and does not stop startup.
        if (u.startCount != u.stopCount) {
            u.getLogger().warn().log(
                    StringDecrypter.decrypt("~\u007fsux"),
                    u.startCount, u.stopCount);
        }

        // As this is the last step, checkStarted passing guarantees that database, listener,
        // dispatcher, dataSink, uploader and connectionManager are all assigned.
        u.started = true;
    }

    /**
     * Must run on the worker thread after startup. The cache is updated before the write, so
     * getConsentSettings returns the new settings for this app even when the insert then fails,
     * which is only logged.
     */
    public final void storeConsentSettings(String appId, ConsentSettings settings) {

        getTaskExecutor().checkOnWorkerThread();

        checkStarted();
        settingsCache.put(appId, settings);
        EventStore store = database;
        requireOpen(store);
        LooperAwarePreconditions.requireNonNull(appId);
        LooperAwarePreconditions.requireNonNull(settings);
        store.checkOnWorkerThread();
        store.ensureInitialized();
        ContentValues values = new ContentValues();
        values.put(StringDecrypter.decrypt("txp~"), appId);
        values.put(StringDecrypter.decrypt("~\u007fsu\u007f"), settings.serialize());
        try {
            // 5 replaces an existing row with the same key
            if (store.openDatabase().insertWithOnConflict(StringDecrypter.decrypt("}|sx|"), null, values,
                    5) == -1L) {
                // -1 means the row was not written. Like the SQLiteException below, this is logged
                // with the formatted app id and not thrown, so the cache and the table can then
                // hold different settings.
                store.services.getLogger().warn().log(
                        StringDecrypter.decrypt("~\u007fsu~"), LogUtils.format(appId));
            }
        } catch (SQLiteException e) {
            store.services.getLogger().warn().log(
                    StringDecrypter.decrypt("~\u007fsu}"), LogUtils.format(appId), e);
        }
    }

    /**
     * Validates and stores one user attribute for an app. The name is checked first, then the
     * value, and then the value is normalized; a failure at either check sends an error event with
     * its code and stores nothing. Valid attributes are written in their own transaction together
     * with the app metadata.
     */
    public final void storeUserAttribute(UserAttribute attribute, AppMetadata meta) {

        getTaskExecutor().checkOnWorkerThread();

        checkStarted();

        // Apps with neither a GMP app id nor an admin app id are ignored without logging.
        if (!hasIdentifiers(meta)) {
            return;
        }

        // With measurement off, the attribute is dropped, but the app row is still refreshed from
        // meta.
        if (!meta.measurementEnabled) {
            updateAppMetadata(meta);
            return;
        }

        // A non-zero result is an error code. It goes unchanged to sendErrorEvent together with
        // the name as cut by truncateString to a limit of 24 and the name's full length; for
        // example, a 30-character bad name is reported with length 30.
        int errs = getRemoteConfig().validateParamName(attribute.name);
        if (errs != 0) {
            EventParamHelper helper = getRemoteConfig();
            getAppSettings();
            String truncated = helper.truncateString(attribute.name, 24, true);
            getRemoteConfig().sendErrorEvent(dataListener, meta.appId, errs,
                    StringDecrypter.decrypt("}sq}~"),
                    truncated,
                    attribute.name != null ? attribute.name.length() : 0);
            return;
        }

        // Value check. For a String or other CharSequence value, the reported length is its string
        // length; for any other type it is 0. The name is truncated the same way as above.
        errs = getRemoteConfig().validateUserProperty(attribute.name, attribute.getValue());
        if (errs != 0) {
            EventParamHelper helper = getRemoteConfig();
            getAppSettings();
            String truncated = helper.truncateString(attribute.name, 24, true);
            getRemoteConfig().sendErrorEvent(dataListener, meta.appId, errs,
                    StringDecrypter.decrypt("}sq}~"),
                    truncated,
                    (attribute.getValue() != null && (
                            attribute.getValue() instanceof String
                                    || attribute.getValue() instanceof CharSequence))
                            ? attribute.getValue().toString()
                            .length() : 0);
            return;
        }

        // normalizeUserProperty may return null. Then nothing is stored and, unlike the checks
        // above, no error event is sent.
        Object attrValue = getRemoteConfig().normalizeUserProperty(attribute.name, attribute.getValue());
        if (attrValue == null) {
            return;
        }

        // For one attribute name, a companion counter attribute is raised first. It starts from
        // the stored counter when that is a Long, else from the lifetime count of one event stat,
        // else from 0; for example, a stored counter of 4 is written back as 5.
        if (StringDecrypter.decrypt("~xt~s")
                .equals(attribute.name)) {
            long time = attribute.timestamp;
            String appId = LooperAwarePreconditions.requireNonNull(meta.appId);
            long sessioncount = 0;
            EventStore store = database;
            requireOpen(store);
            UserAttributeRow e = store.loadUserAttribute(appId,
                    StringDecrypter.decrypt("~xt~|"));
            // A stored counter of any other type is only logged at debug level and ignored, and
            // the event stat is read instead.
            if (e != null && e.value instanceof Long) {
                sessioncount = (Long) e.value;
            } else {
                if (e != null) {
                    getLogger().debug().log(
                            StringDecrypter.decrypt("~\u007fsu|"), e.value);
                }
                store = database;
                requireOpen(store);
                EventStat s = store.loadEventStat(appId, StringDecrypter.decrypt("~\u007fsus"));
                if (s != null) {
                    sessioncount = s.lifetimeCount;
                    getLogger().info().log(StringDecrypter.decrypt("~\u007fsur"),
                            sessioncount);
                }
            }
            // Stores the incremented counter as a separate user attribute
            Long getDataUtils = (sessioncount + 1);
            UserAttribute userAttribute = new UserAttribute(StringDecrypter.decrypt("~xt~|"), time, getDataUtils, attribute.origin);

            // This recursive call goes through the same validation and uses its own transaction,
            // which has ended before the outer one below starts.
            storeUserAttribute(userAttribute, meta);
        }

        // The row holds the normalized value, not the raw one from the caller, and it needs a
        // non-null app id and origin.
        UserAttributeRow e = new UserAttributeRow(LooperAwarePreconditions.requireNonNull(meta.appId),
                LooperAwarePreconditions.requireNonNull(attribute.origin),
                attribute.name, attribute.timestamp, attrValue);
        getLogger().info().log(StringDecrypter.decrypt("~\u007fp|{"),
                appContext.getEventBuffer().format(e.name),
                attrValue);
        EventStore store = database;
        requireOpen(store);

        // markTransactionSuccessful is reached even when storeUserAttribute returns false, so the
        // metadata update still commits. finishTransaction in the finally block runs on every
        // path, including exceptions thrown by the store.
        store.startTransaction();
        try {
            // For one attribute name, a changed value deletes a dependent row. The row stays when
            // there was no stored value or the value is unchanged. handleAttribute deletes the
            // same dependent row when this attribute is removed.
            if (StringDecrypter.decrypt("~rvx").equals(e.name)) {
                store = database;
                requireOpen(store);
                UserAttributeRow count = store.loadUserAttribute(meta.appId, StringDecrypter.decrypt("~rvx"));

                if (count != null && !e.value.equals(count.value)) {

                    store = database;
                    requireOpen(store);
                    store.deleteRow(meta.appId,
                            StringDecrypter.decrypt("~\u007fp|z"));
                }
            }
            // The app row is refreshed inside the same transaction, so it commits together with
            // the attribute.
            updateAppMetadata(meta);
            store = database;
            requireOpen(store);
            boolean q = store.storeUserAttribute(e);
            store = database;
            requireOpen(store);
            store.markTransactionSuccessful();
            // A false result, meaning the store declined the row, is logged and reported as error
            // code 9 after the transaction is marked; it does not throw.
            if (!q) {
                getLogger().warn().log(StringDecrypter.decrypt("~\u007fp|y"),
                        appContext.getEventBuffer().format(e.name), e.value);
                getRemoteConfig().sendErrorEvent(dataListener, meta.appId, 9, null, null, 0);
            }
        } finally {

            store = database;
            requireOpen(store);
            store.finishTransaction();
        }
    }


    /**
     * One upload pass on the worker thread. After the readiness checks, it turns queued events
     * into stored bundles and picks the app whose bundles go next. It then reads up to a count and
     * byte limit of those bundles, strips what consent forbids and posts one ResultBatch in the
     * background. At most one upload is in flight, tracked by pendingEvents.
     */
    public final void uploadPendingBundles() {
        getTaskExecutor().checkOnWorkerThread();
        checkStarted();
        // Set before any check, so even the early returns below keep queued tasks waiting until
        // the finally block clears it.
        deferred = true;
        try {
            if (!appContext.initialized) MeasurementManager.throwNotInitialized();
            // When the host's service flag is unknown (null), this pass only warns; when it is
            // true, the pass returns without uploading. Only false lets it continue.
            Boolean useService = appContext.getHitManager().getServiceAvailableFlag();
            if (useService == null) {
                getLogger().warn().log(StringDecrypter.decrypt("~\u007fp|x"));
                return;
            }
            if (useService) {
                getLogger().error().log(StringDecrypter.decrypt("~\u007fp|\u007f"));
                return;
            }
            // An earlier upload whose row deletes failed set lastDispatchTime. scheduleUpload
            // decides when that hold ends, so no batch is built now.
            if (this.lastDispatchTime > 0L) {
                scheduleUpload();
                return;
            }
            getTaskExecutor().checkOnWorkerThread();
            // An upload is already in flight. onBatchUploadResponse must answer for its row ids
            // before a second batch is sent.
            if (pendingEvents != null) {
                getLogger().verbose().log(StringDecrypter.decrypt("~\u007fp|~"));
                return;
            }
            AppRuntime appRuntime = this.appRuntime;
            requireInitialized(appRuntime);
            // Offline: nothing is built, and scheduleUpload picks the next time.
            if (!appRuntime.isNetworkConnected()) {
                getLogger().verbose().log(StringDecrypter.decrypt("~\u007fp|}"));
                scheduleUpload();
                return;
            }
            long timestamp = getClock().currentTimeMillis();
            AppSettings settings = getAppSettings();
            // cleanupRounds bounds how many times uploadEventBatch runs. Each call gets the cutoff
            // of now minus the maximum age, and the loop also ends at the first call that returns
            // false because readEvents found nothing.
            int cleanupRounds = settings.getInt(null, CacheSettings.maxCleanupRounds);
            getAppSettings();
            long nowLessFreq = timestamp - AppSettings.getMaxAge();
            for (int i = 0; i < cleanupRounds && uploadEventBatch(null, nowLessFreq); i++) {
                // each round removes one chunk of expired data
            }
            // adIdPrefC is the time of the last attempt. Its distance from now is only logged at
            // debug level; the absolute value covers a stored time in the future.
            long sendInstant = this.listener.adIdPrefC.get();
            if (sendInstant != 0L) {
                getLogger().debug().log(StringDecrypter.decrypt("~\u007fp||"), Math.abs(timestamp - sendInstant));
            }
            EventStore store = this.database;
            requireInitialized(store);
            // The returned value is used as the app id in every query below; empty means no app
            // has bundles waiting.
            String appId = store.loadLatestAppVersion();
            long bundle = -1L;
            // No bundles waiting: lastBatchTime is reset, and if the query with the max-age cutoff
            // returns an app id, that app's stored row starts a config fetch. The pass then ends
            // without uploading.
            if (TextUtils.isEmpty(appId)) {
                this.lastBatchTime = -1L;
                EventStore q4 = this.database;
                requireInitialized(q4);
                getAppSettings();
                long maxAgeCutoff = timestamp - AppSettings.getMaxAge();
                q4.checkOnWorkerThread();
                q4.ensureInitialized();
                Cursor staleCursor = null;
                String staleAppId = null;
                try {
                    SQLiteDatabase db = q4.openDatabase();
                    String[] args = {String.valueOf(maxAgeCutoff)};
                    // The cutoff is the only bound argument. The first column of the first row is
                    // taken as an app id, and an empty result is logged at verbose level.
                    staleCursor = db.rawQuery(StringDecrypter.decrypt("~\u007fp}|"), args);
                    if (!staleCursor.moveToFirst()) {
                        q4.services.getLogger().verbose().log(StringDecrypter.decrypt("~\u007fp}s"));
                    } else {
                        staleAppId = staleCursor.getString(0);
                    }
                } catch (SQLiteException e) {
                    q4.services.getLogger().error().log(StringDecrypter.decrypt("~\u007fp}r"), e);
                } finally {
                    if (staleCursor != null) {
                        staleCursor.close();
                    }
                }
                if (!TextUtils.isEmpty(staleAppId)) {
                    EventStore store3 = this.database;
                    requireInitialized(store3);
                    AppRow metadata = store3.loadAppMetadata(staleAppId);
                    if (metadata != null) {
                        fetchConfig(metadata);
                    }
                }
                return;
            }
            // Loaded once until something resets it to -1. It takes the first column of the first
            // row, or stays -1 when the query returns no row or throws.
            if (lastBatchTime == -1L) {
                EventStore p4 = this.database;
                requireInitialized(p4);
                Cursor n5 = null;
                try {
                    n5 = p4.openDatabase().rawQuery(StringDecrypter.decrypt("~\u007fp|s"), null);
                    if (n5.moveToFirst()) {
                        bundle = n5.getLong(0);
                    }
                } catch (SQLiteException e) {
                    p4.services.getLogger().error().log(StringDecrypter.decrypt("~\u007fp|r"), e);
                } finally {
                    if (n5 != null) {
                        n5.close();
                    }
                }
                this.lastBatchTime = bundle;
            }

            // maxCount caps the number of bundles, and val, clamped at 0, caps their total
            // uncompressed size in bytes. The checkArgument calls throw when either setting is not
            // positive or the app id is empty.
            int maxCount = getAppSettings().getInt(appId, CacheSettings.maxBundlesPerBatch);
            int val = Math.max(0, getAppSettings().getInt(appId, CacheSettings.maxBatchSizeBytes));
            EventStore p5 = this.database;
            requireInitialized(p5);
            p5.checkOnWorkerThread();
            p5.ensureInitialized();
            LooperAwarePreconditions.checkArgument(maxCount > 0);
            LooperAwarePreconditions.checkArgument(val > 0);
            LooperAwarePreconditions.checkNotEmpty(appId);
            Cursor x4 = null;
            List<Pair<UploadBundleFactory, Long>> batchList;
            try {
                SQLiteDatabase db = p5.openDatabase();
                String[] columns = {StringDecrypter.decrypt("}sz~~"),
                        StringDecrypter.decrypt("xrp"),
                        StringDecrypter.decrypt("}sz}z")};
                String[] args = {appId};
                // Reads three columns (row id, compressed blob, retry count) of this app's rows,
                // ordered by the first column and limited to maxCount rows.
                x4 = db.query(StringDecrypter.decrypt("\u007fyz}"),
                        columns,
                        StringDecrypter.decrypt("}szy|"),
                        args, null, null,
                        StringDecrypter.decrypt("}sz~~"),
                        String.valueOf(maxCount));
                if (!x4.moveToFirst()) {
                    batchList = Collections.emptyList();
                } else {
                    batchList = new ArrayList<>();
                    int byteSize = 0;
                    // The first bundle is always taken, whatever its size; each later one only
                    // while the running total stays within val. Example with val 1000 and sizes
                    // 600, 300 and 200: 600 and 300 are taken (900), then 200 would make 1100,
                    // which ends the loop.
                    do {
                        long id = x4.getLong(0);
                        try {
                            byte[] blob = x4.getBlob(1);
                            ProtoUtils g = p5.pipeline.dataUtils;
                            requireInitialized(g);
                            // stored records are gzip-compressed
                            byte[] bs;
                            try {
                                ByteArrayInputStream is = new ByteArrayInputStream(blob);
                                // Each blob is gunzipped in 1024-byte reads; a read of -1 at the
                                // end of the stream, or a read of 0, stops the loop.
                                GZIPInputStream ds = new GZIPInputStream(is);
                                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                                byte[] buf = new byte[1024];
                                while (true) {
                                    int read = ds.read(buf);
                                    if (read <= 0) {
                                        break;
                                    }
                                    bo.write(buf, 0, read);
                                }
                                ds.close();
                                is.close();
                                bs = bo.toByteArray();
                            } catch (IOException e) {
                                g.services.getLogger().error().log(StringDecrypter.decrypt("~\u007fp}z"), e);
                                // Rethrown so that the IOException handler around this row logs it
                                // and the row is skipped.
                                throw e;
                            }
                            if (!batchList.isEmpty() && bs.length + byteSize > val) {
                                break;
                            }
                            RecordBuilder nb;
                            try {
                                nb = (RecordBuilder) ProtoUtils.parseMessage(UploadBundleFactory.newBuilder(), bs);
                            } catch (IOException e) {
                                p5.services.getLogger().error().log(StringDecrypter.decrypt("~\u007fp}{"),
                                        LogUtils.format(appId), e);
                                // continue in a do-while jumps to the loop condition, so
                                // moveToNext still moves past the unparsable row; its size is not
                                // added to byteSize.
                                continue;
                            }
                            // A NULL retry count leaves the field unset in the rebuilt bundle.
                            if (!x4.isNull(2)) {
                                nb.setRetryCount(x4.getInt(2));
                            }
                            byteSize += bs.length;
                            batchList.add(Pair.create((UploadBundleFactory) nb.build(), Long.valueOf(id)));
                        } catch (IOException e) {
                            p5.services.getLogger().error().log(StringDecrypter.decrypt("~\u007fp}y"),
                                    LogUtils.format(appId), e);
                        }
                    } while (x4.moveToNext() && byteSize <= val);
                }
            } catch (SQLiteException e) {
                p5.services.getLogger().error().log(StringDecrypter.decrypt("~\u007fp}x"), LogUtils.format(appId), e);
                // A query failure yields an empty list, so nothing is uploaded this pass; the
                // cursor is closed in finally either way.
                batchList = Collections.emptyList();
            } finally {
                if (x4 != null) {
                    x4.close();
                }
            }
            if (!batchList.isEmpty()) {
                // The logging-hint cut applies only with ad-storage consent. Example: hints A,
                // empty, A, B, A keep the first three bundles, since empty hints never cut and the
                // first differing non-empty hint, B, ends the list.
                if (getConsentSettings(appId).isGranted(ConsentType.AD_STORAGE)) {
                    String loggingHint = null;
                    for (Pair<UploadBundleFactory, Long> pair : batchList) {
                        UploadBundleFactory first = pair.first;
                        if (!first.getLoggingHint().isEmpty()) {
                            loggingHint = first.getLoggingHint();
                            break;
                        }
                    }
                    if (loggingHint != null) {
                        // keep only the leading bundles that share the first logging hint
                        for (int i4 = 0; i4 < batchList.size(); i4++) {
                            UploadBundleFactory first = batchList.get(i4).first;
                            if (!first.getLoggingHint().isEmpty()
                                    && !first.getLoggingHint().equals(loggingHint)) {
                                batchList = batchList.subList(0, i4);
                                break;
                            }
                        }
                    }
                }

                ResultBatchBuilder batchBuilder = ResultBatch.newBuilder();
                int listSize = batchList.size();
                List<Long> idsList = new ArrayList<>(batchList.size());
                // Consent is read once per batch. consent1 needs both the resettable-id setting
                // and ad storage, consent2 needs ad storage alone, and consent3 needs analytics
                // storage.
                boolean consent1 = getAppSettings().getBoolean(appId, CacheSettings.RESETTABLE_ID_ENABLED)
                        && getConsentSettings(appId).isGranted(ConsentType.AD_STORAGE);
                boolean consent2 = getConsentSettings(appId).isGranted(ConsentType.AD_STORAGE);
                boolean consent3 = getConsentSettings(appId).isGranted(ConsentType.ANALYTICS_STORAGE);
                FlagsHolder.initialize();
                boolean isGS = getAppSettings().getBoolean(null, CacheSettings.bundleFieldFlag);

                // Each bundle gets the same upload time and loses what consent forbids: the
                // resettable id without consent1, the advertising id and tracking flag without ad
                // storage, and the instance id without analytics storage.
                for (int i2 = 0; i2 < listSize; i2++) {
                    RecordBuilder recordBuilder = (RecordBuilder) batchList.get(i2).first.toBuilder();
                    idsList.add(batchList.get(i2).second);
                    getAppSettings().getVersion();
                    recordBuilder.setSdkVersion(68000L);
                    // timestamp is the clock reading taken at the start of the pass, so every
                    // bundle in one batch carries the same upload time.
                    recordBuilder.setUploadTimestamp(timestamp);
                    if (!appContext.initialized) MeasurementManager.throwNotInitialized();
                    recordBuilder.setServiceUpload(false);
                    if (!consent1) {
                        recordBuilder.clearResettableId();
                    }
                    if (!consent2) {
                        recordBuilder.clearAdvertisingId();
                        recordBuilder.clearAdTrackingFlag();
                    }
                    if (!consent3) {
                        recordBuilder.clearInstanceId();
                    }
                    // Config-driven clearing runs after the consent stripping; the extra fields
                    // are then kept only when the bundle field flag is on.
                    applyConfigFlags(appId, recordBuilder);
                    if (!isGS) {
                        recordBuilder.clearExtraFields();
                    }
                    // The hash is computed over the bundle as built up to here, so it covers all
                    // earlier changes but not the hash field being set.
                    if (getAppSettings().getBoolean(appId, CacheSettings.bundleHashFlag)) {
                        byte[] bytes = ((UploadBundleFactory) recordBuilder.build()).toByteArray();
                        ProtoUtils g = this.dataUtils;
                        requireInitialized(g);
                        recordBuilder.setBundleHash(g.md5Hash64(bytes));
                    }
                    batchBuilder.addBundle(recordBuilder);
                }
                String details = null;
                // 2 is Log.VERBOSE. The readable proto text is built only when verbose logging is
                // enabled for the tag, since it is used only in the log line below.
                if (Log.isLoggable(getLogger().getTag(), 2)) {
                    ProtoUtils g = this.dataUtils;
                    requireInitialized(g);
                    details = g.toProtoString((ResultBatch) batchBuilder.build());
                }
                requireInitialized(this.dataUtils);
                byte[] bytes = ((ResultBatch) batchBuilder.build()).toByteArray();
                ClientHelper zzfvVar = this.analyticsService;
                FlagsHolder.initialize();
                String batchUrl;
                // With the subdomain flag on and a non-empty stored value for the app, the URL's
                // authority becomes that value, then a decrypted separator, then the configured
                // authority. Otherwise the configured URL is used unchanged.
                if (zzfvVar.manager.getFeatureFlags().getBoolean(appId, CacheSettings.uploadSubdomainFlag)) {
                    AppConfigStore h = zzfvVar.pipeline.appIdentity;
                    requireInitialized(h);
                    String methodString1 = h.getTimestamp(appId);
                    if (!TextUtils.isEmpty(methodString1)) {
                        Uri uri = Uri.parse((String) CacheSettings.remoteSetting.get(null));
                        Uri.Builder ub = uri.buildUpon();
                        String authority = uri.getAuthority();
                        ub.authority(methodString1 + StringDecrypter.decrypt("xzv") + authority);
                        batchUrl = ub.build().toString();
                    } else {
                        batchUrl = (String) CacheSettings.remoteSetting.get(null);
                    }
                } else {
                    batchUrl = (String) CacheSettings.remoteSetting.get(null);
                }

                try {
                    // new URL runs first, so a malformed URL leaves pendingEvents, adIdPrefC and
                    // paused untouched.
                    URL url = new URL(batchUrl);
                    LooperAwarePreconditions.checkArgument(!idsList.isEmpty());
                    // Storing the ids marks the upload as in flight; onBatchUploadResponse deletes
                    // or keeps exactly these rows. If ids are already held, they are kept and an
                    // error is logged.
                    if (pendingEvents != null) {
                        getLogger().error().log(StringDecrypter.decrypt("~\u007fp}\u007f"));
                    } else {
                        pendingEvents = new ArrayList<>(idsList);
                    }
                    // Stamping adIdPrefC here makes scheduleUpload measure its next interval from
                    // this attempt.
                    this.listener.adIdPrefC.set(timestamp);
                    String string = "?";
                    if (listSize > 0) {
                        string = batchBuilder.getBundle(0).getAppId();
                    }
                    getLogger().verbose().log(StringDecrypter.decrypt("~\u007fp}~"), string, bytes.length, details);
                    // paused stays true until onBatchUploadResponse's finally block, so tasks
                    // queued meanwhile wait for the response.
                    paused = true;

                    AppRuntime appRuntime2 = this.appRuntime;
                    requireInitialized(appRuntime2);
                    UploadCallback callback = new UploadCallback(this, appId);
                    appRuntime2.checkOnWorkerThread();
                    appRuntime2.ensureInitialized();

                    LooperAwarePreconditions.requireNonNull(url);
                    LooperAwarePreconditions.requireNonNull(bytes);
                    LooperAwarePreconditions.requireNonNull(callback);
                    // The request runs off the worker thread with the batch bytes and no extra
                    // headers; UploadCallback is built with the app id.
                    appRuntime2.services.getTaskExecutor().postBackground(new UploadTask(appRuntime2, appId, url, bytes, null, callback));
                } catch (MalformedURLException e) {
                    // Only logged. Nothing was marked in flight, so the next pass can try again.
                    getLogger().error().log(StringDecrypter.decrypt("~\u007fp}}"), LogUtils.format(appId), batchUrl);
                }
            }
        } finally {
            // Runs on every exit, including the early returns and exceptions. deferred is cleared,
            // and queued tasks run unless a fetch or an upload is still in flight.
            deferred = false;
            flushPendingTasks();
        }
    }

    /**
     * Takes an exclusive lock on a file in the app's files directory, or reuses a lock that is
     * still valid. It returns false when another process holds the lock (tryLock returns null),
     * when this process already holds an overlapping lock, or when the file cannot be opened. In
     * each of these cases where the channel was opened, it is closed.
     */
    public final boolean acquireLock() {
        getTaskExecutor().checkOnWorkerThread();
        FileLock fileLock = this.fileLock;
        String message = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpx~");
        if (fileLock != null && fileLock.isValid()) {
            getLogger().verbose().log(message);
            return true;
        }
        if (!this.database.services.initialized) MeasurementManager.throwNotInitialized();

        File filesDir = this.appContext.getContext().getFilesDir();
        File file = new File(filesDir, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|s|~"));
        try {
            RandomAccessFile randomAccessFile = new RandomAccessFile(file,
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f\u007fvz"));
            this.fileChannel = randomAccessFile.getChannel();
            // tryLock never blocks. The lock and the channel stay in fields so that
            // checkStorageVersion can read and rewrite the file through fileChannel.
            FileLock tryLock = this.fileChannel.tryLock();
            this.fileLock = tryLock;
            if (tryLock != null) {
                getLogger().verbose().log(message);
                return true;
            }
            getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpx}"));
            closeFileChannel();
            return false;
        } catch (FileNotFoundException e) {
            // The file could not be opened, so no channel exists and nothing needs closing.
            getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpxr"), e);
            return false;
        } catch (IOException e2) {
            getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpxs"), e2);
            closeFileChannel();
            return false;
        } catch (OverlappingFileLockException e3) {
            // OverlappingFileLockException means a lock on an overlapping region is already held
            // inside this process, for example through another channel.
            getLogger().warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpx|"), e3);
            closeFileChannel();
            return false;
        }
    }

    // Closing the channel also closes the file it was opened from.
    private void closeFileChannel() {
        FileChannel channel = this.fileChannel;
        // The field is cleared before close, so even if close fails, no closed channel is left for
        // checkStorageVersion to use.
        this.fileChannel = null;
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException ignored) {
                // nothing more can be done here
            }
        }
    }

    /**
     * Day number since the epoch, shifted by a per-install offset so that day boundaries differ
     * between installs. Example: offset 3,600,000 and now 86,399,000 give 89,999,000 ms, which
     * divides down to day 1, where the unshifted time would give day 0.
     */
    public final long getDayIndex() {
        long currentTimeMillis = getClock().currentTimeMillis();
        AdIdManager accountIds = this.listener;
        accountIds.checkOnWorkerThread();
        accountIds.ensureInitialized();
        long offset = accountIds.adIdPrefE.get();
        // 0 means no offset is stored yet. The stored offset is nextInt plus 1, so it is at least
        // 1 and is never read back as unset.
        if (offset == 0L) {
            // Lazily create and store a random offset of less than one day
            offset = getRemoteConfig().getSecureRandom().nextInt(86400000) + 1L;
            accountIds.adIdPrefE.set(offset);
        }
        return (currentTimeMillis + offset) / 1000L / 60L / 60L / 24L;
    }

    /**
     * Rebuilds an AppMetadata from the stored row. It returns null when there is no row, when the
     * row's app version is empty, or when the installed package's version no longer matches. An
     * uninstalled package (null from matchesInstalledVersion) does not block.
     */
    public final AppMetadata loadAppInfo(String str) {
        EventStore store = this.database;
        requireInitialized(store);
        AppRow session = store.loadAppMetadata(str);
        if (session == null || TextUtils.isEmpty(session.getAppVersion())) {
            getLogger().info().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpyz"), str);
            return null;
        }
        Boolean matchesInstalledVersion = matchesInstalledVersion(session);
        if (matchesInstalledVersion != null && !matchesInstalledVersion.booleanValue()) {
            LogChannel log = getLogger().error();
            Object formattedId = LogUtils.format(str);
            log.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpy{"), formattedId);
            return null;
        }
        String appName = session.getGmpAppId();
        String versionName = session.getAppVersion();
        long versionCode = session.getAppVersionCode();
        String gmpAppId = session.getAppStore();
        long firebaseInstanceId = session.getGmpVersion();
        long currentFailureCount = session.getCertificateHash();
        boolean appInstanceId = session.isMeasurementEnabled();
        String maxValue = session.getAdmobAppId();
        session.getDynamiteVersion();
        boolean monitoringSamplingRate = session.isAdIdReportingEnabled();
        String appStoreId = session.getMonitoringSample();
        Boolean measurementEnabledState = session.getAdPersonalizationAllowed();
        long currentEpochTimeMillis = session.getMinVersion();
        List attributionModelOptionsList = session.getAllowedEvents();
        String consentState = getConsentSettings(str).serialize();
        String extraTag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
        // Values not kept in the row go in as null, false or 0. The consent string comes from
        // getConsentSettings, so it reflects the cached settings.
        return new AppMetadata
                (str, appName, versionName, versionCode, gmpAppId, firebaseInstanceId,
                        currentFailureCount, null, appInstanceId,
                        false, maxValue, 0L,
                        0L, 0, monitoringSamplingRate, false,
                        appStoreId, measurementEnabledState, currentEpochTimeMillis, attributionModelOptionsList, null,
                        consentState, extraTag, null);
    }

    /**
     * TRUE when the installed package matches the row, FALSE on a mismatch, and null when the
     * package is not installed. A stored code of Integer.MIN_VALUE switches the comparison from
     * version code to version name.
     */
    public final Boolean matchesInstalledVersion(AppRow session) {
        try {
            // Example: stored code 12 with installed code 13 gives FALSE. Stored code MIN_VALUE
            // with name 2.1 and installed name 2.1 gives TRUE. A stored null name never matches.
            if (session.getAppVersionCode() != -2147483648L) {
                int versionCode = Wrappers.packageManager(this.appContext.getContext())
                        .getPackageInfo(session.getAppId(), 0).versionCode;
                if (session.getAppVersionCode() == versionCode) {
                    return Boolean.TRUE;
                }
            } else {
                String versionName = Wrappers.packageManager(this.appContext.getContext())
                        .getPackageInfo(session.getAppId(), 0).versionName;
                String storedVersionName = session.getAppVersion();
                if (storedVersionName != null && storedVersionName.equals(versionName)) {
                    return Boolean.TRUE;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException: the package is gone. This is reported as null rather than
            // FALSE, so callers can tell the two cases apart.
            return null;
        }
        return Boolean.FALSE;
    }

    /**
     * Runs the queued tasks only when no config fetch, upload or upload pass is in progress. Each
     * of those clears its flag in a finally block and then calls this method again.
     */
    public final void flushPendingTasks() {
        getTaskExecutor().checkOnWorkerThread();
        if (connected || paused || deferred) {
            getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpyx"), Boolean.valueOf(connected), Boolean.valueOf(this.paused), Boolean.valueOf(this.deferred));
            return;
        }
        getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpyy"));
        List pendingTasks = this.pendingTasks;
        if (pendingTasks == null) return;
        for (Runnable runnable : (List<Runnable>) pendingTasks) {
            runnable.run();
        }
        // The list is cleared after all tasks have run, not one by one, so a task that throws
        // leaves every task in the list, including those that already ran.
        LooperAwarePreconditions.requireNonNull(this.pendingTasks).clear();
    }

    /**
     * Keeps a running total in one of two user attributes, chosen by alternate, and mirrors it
     * into the record: an entry of that name is replaced in place, otherwise one is added.
     * Example: stored 120 and amount 30 give 150 in both places; amount 0 puts 120 in the record
     * and writes no row.
     */
    public final void storeEventRecord(RecordBuilder record, long amount, boolean alternate) {
        String str;
        // true != alternate is just !alternate. uploadEventBatch calls this with false for the
        // first total and with true for the second.
        if (true != alternate) str = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|pt}");
        else str = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fr||");
        EventStore store = this.database;
        requireInitialized(store);
        UserAttributeRow existing = store.loadUserAttribute(record.getPrimaryText(), str);
        UserAttributeRow row;
        if (existing != null && existing.value != null) {
            row = new UserAttributeRow(record.getPrimaryText(), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007f{t"), str, getClock().currentTimeMillis(), Long.valueOf(((Long) existing.value).longValue() + amount));
        } else {
            row = new UserAttributeRow(record.getPrimaryText(), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007f{t"), str, getClock().currentTimeMillis(), Long.valueOf(amount));
        }
        ConfigBuilder builder = ConfigMessage.newBuilder();
        builder.setName(str);
        builder.setTimestamp(getClock().currentTimeMillis());
        builder.setLongValue((Long) row.value);
        ConfigMessage detail = (ConfigMessage) builder.build();
        int indexOfName = ProtoUtils.indexOfName(record, str);
        if (indexOfName >= 0) record.setSlot(indexOfName, detail);
        else record.setLocation(detail);
        // The row is written and logged only for a positive amount; the record entry is updated in
        // every case.
        if (amount > 0L) {
            EventStore store2 = this.database;
            requireInitialized(store2);
            store2.storeUserAttribute(row);
            String str2;
            if (true != alternate) str2 = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpy\u007f");
            else str2 = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpy~");
            LogChannel log = getLogger().verbose();
            Object value = row.value;
            log.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpy}"), str2, value);
        }
    }

    /**
     * Arms the uploader with a delay or cancels it. It cancels while within one hour of
     * lastDispatchTime, when measurement is off or nothing is pending, when no time can be
     * computed or backoff is exhausted, and when offline. Every path first resets or restores the
     * connection manager.
     */
    public final void scheduleUpload() {
        getTaskExecutor().checkOnWorkerThread();
        checkStarted();
        if (lastDispatchTime > 0L) {
            // Example: lastDispatchTime 20 minutes ago leaves 40 minutes, which are logged, and
            // the uploader is cancelled. Once the hour is over, the field is cleared and
            // scheduling continues below.
            long abs = 3600000L - Math.abs(getClock().elapsedRealtime() - lastDispatchTime);
            if (abs > 0L) {
                LogChannel log = getLogger().verbose();
                Long remaining = abs;
                log.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpy|"), remaining);
                getConnectionManager().reset();
                EventRecorder uploader = this.uploader;
                requireInitialized(uploader);
                uploader.cancelUpload();
                return;
            }
            lastDispatchTime = 0L;
        }
        // Measurement is disabled or there is nothing to send, so no timer is left running.
        if (!this.appContext.isMeasurementEnabled() || !hasPendingWork()) {
            getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpzy"));
            getConnectionManager().reset();
            EventRecorder uploader = this.uploader;
            requireInitialized(uploader);
            uploader.cancelUpload();
            return;
        }
        long currentTimeMillis = getClock().currentTimeMillis();
        getAppSettings();
        // Base interval, clamped at 0; the default case below adds it to the latest data time.
        long max = Math.max(0L, ((Long) CacheSettings.uploadInterval.get(null)).longValue());
        EventStore store = this.database;
        requireInitialized(store);
        // Whether conditional properties or user attributes exist picks the interval. With such
        // data, one of two intervals is used, depending on whether a debug app other than a fixed
        // value is set; without it, the idle interval is used.
        boolean hasData = store.hasConditionalProperties();
        if (!hasData) {
            EventStore store2 = this.database;
            requireInitialized(store2);
            hasData = store2.hasUserAttributes();
        }
        long interval;
        if (hasData) {
            String cacheKey = getAppSettings().getDebugApp();
            if (!TextUtils.isEmpty(cacheKey) && !mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpys").equals(cacheKey)) {
                getAppSettings();
                interval = Math.max(0L, ((Long) CacheSettings.uploadIntervalWithKey.get(null)).longValue());
            } else {
                getAppSettings();
                interval = Math.max(0L, ((Long) CacheSettings.uploadIntervalDefault.get(null)).longValue());
            }
        } else {
            getAppSettings();
            interval = Math.max(0L, ((Long) CacheSettings.uploadIntervalIdle.get(null)).longValue());
        }
        long prefValueC = this.listener.adIdPrefC.get();
        long prefValueD = this.listener.adIdPrefD.get();
        EventStore store3 = this.database;
        requireInitialized(store3);
        long eventCount = store3.getEventCount();
        EventStore store4 = this.database;
        requireInitialized(store4);
        // The larger of the two store values is used as a time below. 0 means nothing has been
        // recorded, which leaves j at 0, so the uploader is cancelled.
        long latest = Math.max(eventCount, store4.getUserCount());
        long j = 0L;
        if (latest != 0L) {
            // Math.abs folds a time lying in the future back into the past: a value 5 s ahead of
            // now gives now minus 5 s, the same as a value 5 s ago. abs2 is the latest data time,
            // abs4 the last failure time, and max2 the later of the last attempt and the last
            // failure.
            long abs2 = currentTimeMillis - Math.abs(latest - currentTimeMillis);
            long abs3 = Math.abs(prefValueC - currentTimeMillis);
            long abs4 = currentTimeMillis - Math.abs(prefValueD - currentTimeMillis);
            long max2 = Math.max(currentTimeMillis - abs3, abs4);
            // Default target: the latest data time plus the base interval. With data and a known
            // attempt or failure time, the target is the earlier of the data time and that time,
            // plus the selected interval.
            j = abs2 + max;
            if (hasData && max2 > 0L) {
                j = Math.min(abs2, max2) + interval;
            }
            ProtoUtils utils = this.dataUtils;
            requireInitialized(utils);
            // While dataUtils.isExpired(max2, interval) is false, the target becomes max2 plus
            // interval, overriding both choices above.
            if (!utils.isExpired(max2, interval)) {
                j = max2 + interval;
            }
            // Backoff applies when the last failure is not older than the latest data: j grows by
            // backoffBase·2^i until it passes abs4. Example: base 60,000 with j 1,000,000 below
            // abs4 needs five steps (60k+120k+240k+480k+960k). A step limit of 4 or less sets j to
            // 0, and nothing is scheduled.
            if (abs4 != 0L && abs4 >= abs2) {
                // Back off exponentially; past the configured number of steps nothing is scheduled
                for (int i = 0; ; i++) {
                    getAppSettings();
                    // The step limit comes from settings, clamped to the range 0 to 20, and is
                    // read again on every step.
                    if (i >= Math.min(20, Math.max(0, ((Integer) CacheSettings.maxBackoffSteps.get(null)).intValue()))) {
                        j = 0L;
                        break;
                    }
                    getAppSettings();
                    j += Math.max(0L, ((Long) CacheSettings.backoffBase.get(null)).longValue()) * (1L << i);
                    if (j > abs4) {
                        break;
                    }
                }
            }
        }
        if (j != 0L) {
            AppRuntime appRuntime = this.appRuntime;
            requireInitialized(appRuntime);
            if (appRuntime.isNetworkConnected()) {
                long prefValueB = this.listener.adIdPrefB.get();
                getAppSettings();
                long max4 = Math.max(0L, ((Long) CacheSettings.minRetryInterval.get(null)).longValue());
                ProtoUtils utils2 = this.dataUtils;
                requireInitialized(utils2);
                // After a 503 or 429 (adIdPrefB), the target is held at least minRetryInterval
                // after that time, as long as isExpired reports the interval as not yet over.
                long scheduledTime = !utils2.isExpired(prefValueB, max4) ? Math.max(j, prefValueB + max4) : j;
                getConnectionManager().reset();
                // delay counts from a fresh clock reading. A target already in the past gives the
                // configured minimum delay and stamps adIdPrefC with now, so the next computation
                // starts from this attempt.
                long delay = scheduledTime - getClock().currentTimeMillis();
                if (delay <= 0L) {
                    getAppSettings();
                    delay = Math.max(0L, ((Long) CacheSettings.minimumDelay.get(null)).longValue());
                    this.listener.adIdPrefC.set(getClock().currentTimeMillis());
                }
                LogChannel log = getLogger().verbose();
                Long delayValue = delay;
                log.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpyr"), delayValue);
                EventRecorder uploader = this.uploader;
                requireInitialized(uploader);
                uploader.scheduleAfter(delay);
                return;
            }
            getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpz{"));
            // Offline with a target: restore is called instead of reset before the uploader is
            // cancelled.
            getConnectionManager().restore();
            EventRecorder uploader = this.uploader;
            requireInitialized(uploader);
            uploader.cancelUpload();
            return;
        }
        // j is 0 here, as when no data time is recorded or the backoff ran out of steps.
        getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpzz"));
        getConnectionManager().reset();
        EventRecorder uploader = this.uploader;
        requireInitialized(uploader);
        uploader.cancelUpload();
    }

    /**
     * Turns queued events into one stored bundle inside a single store transaction. Events are
     * read into a BatchState, rewritten one by one, summed, filtered by audience and optionally
     * sampled; the bundle is then compressed and inserted as a row, and the events that were read
     * are deleted. Returns false only when nothing was read. A thrown Throwable ends the
     * transaction unmarked and is rethrown unchecked.
     */
    public final boolean uploadEventBatch(String appId, long timestamp) {
        try {
            String configName = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|ptr");
            String firstEvent = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xw~z");
            requireInitialized(this.database);
            this.database.startTransaction();
            boolean uploaded;
            try {
                BatchState callback = new BatchState();
                requireInitialized(this.database);
                // readEvents fills callback.events, callback.record and callback.eventIds.
                // timestamp and lastBatchTime bound what it reads and are passed through
                // unchanged.
                this.database.readEvents(null, timestamp, this.lastBatchTime, callback);
                List events = callback.events;
                // Nothing was read: the empty transaction is marked and false is returned, which
                // ends the cleanup loop in uploadPendingBundles.
                if (events == null || events.isEmpty()) {
                    requireInitialized(this.database);
                    this.database.markTransactionSuccessful();
                    uploaded = false;
                } else {
                    // The bundle starts as a copy of the record with its entries cleared. Each
                    // event that passes the checks below is appended again, so dropped events
                    // simply never come back.
                    RecordBuilder batchBuilder = (RecordBuilder) callback.record.toBuilder();
                    batchBuilder.clearEntries();
                    EventBundle pendingPrimary = null;
                    EventBundle pendingSecondary = null;
                    int addedCount = 0;
                    // pendingPrimary and pendingSecondary hold the latest unmerged event of each
                    // of the two paired names; the index fields hold their positions among the
                    // entries already added.
                    int pendingPrimaryIndex = -1;
                    int pendingSecondaryIndex = -1;
                    int uploadFlag = 0;
                    String mergedKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpzx");
                    String valueKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~{~\u007f");
                    String primaryName = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~{~~");
                    for (int eventIndex = 0; eventIndex < callback.events.size(); eventIndex++) {
                        EventBundle eventBundle = (EventBundle) ((BatchPayload) callback.events.get(eventIndex)).toBuilder();
                        requireInitialized(this.appIdentity);
                        boolean blocked = this.appIdentity.hasTagNine(callback.record.getAppId(), eventBundle.getName());
                        String reservedName = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}qts");
                        if (blocked) {
                            // Blocked events are reported and left out of the batch.
                            getLogger().warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpz\u007f"),
                                    LogUtils.format(callback.record.getAppId()),
                                    this.appContext.getEventBuffer().format(eventBundle.getName()));
                            requireInitialized(this.appIdentity);
                            if (!this.appIdentity.hasTagSix(callback.record.getAppId())) {
                                requireInitialized(this.appIdentity);
                                if (!this.appIdentity.hasTagSeven(callback.record.getAppId())
                                        && !reservedName.equals(eventBundle.getName())) {
                                    getRemoteConfig().sendErrorEvent(this.dataListener, callback.record.getAppId(), 11,
                                            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sq}~"), eventBundle.getName(), 0);
                                }
                            }
                            // continue skips the append below, so the event is absent from the
                            // bundle, while its row is still deleted with the others at the end.
                            continue;
                        }
                        // An event stored under the mapped form of firstEvent gets the plain name
                        // back. The param scan that follows runs only when WARN (5) logging is
                        // enabled, and it only logs.
                        if (eventBundle.getName().equals(EventNameMapper.map(firstEvent))) {
                            eventBundle.setName(firstEvent);
                            getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpz~"));
                            if (Log.isLoggable(getLogger().getTag(), 5)) {
                                for (int i = 0; i < eventBundle.getParamCount(); i++) {
                                    if (mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpz}").equals(eventBundle.getParam(i).getKey())
                                            && !eventBundle.getParam(i).getStringValue().isEmpty()
                                            && mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpz|")
                                            .equalsIgnoreCase(eventBundle.getParam(i).getStringValue())) {
                                        getLogger().info().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpzs"));
                                    }
                                }
                            }
                        }
                        requireInitialized(this.appIdentity);
                        // isFlagSet turns on the extra handling below: counter and marker params,
                        // two count limits, and the numeric and code checks.
                        boolean isFlagSet = this.appIdentity.hasTagEight(callback.record.getAppId(), eventBundle.getName());
                        String counterKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|pu{");
                        boolean checkParams = isFlagSet;
                        if (!isFlagSet) {
                            // A few event names get their parameters checked even when not flagged.
                            requireInitialized(this.dataUtils);
                            String name = eventBundle.getName();
                            LooperAwarePreconditions.checkNotEmpty(name);
                            int hashCode = name.hashCode();
                            // hashCode first, then equals: only the three exact names turn
                            // checkParams on. Any other name, including one with a colliding hash,
                            // keeps it false.
                            if (hashCode == 94660) {
                                checkParams = name.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fp{z"));
                            } else if (hashCode == 95025) {
                                checkParams = name.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fp{{"));
                            } else if (hashCode == 95027) {
                                checkParams = name.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpzr"));
                            }
                        }
                        // Counter and marker params that are already present are forced to 1. A
                        // missing counter is added only for flagged events, a missing marker
                        // always.
                        if (checkParams) {
                            boolean hasCounter = false;
                            boolean hasMarker = false;
                            String markerKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|p{s");
                            for (int i = 0; i < eventBundle.getParamCount(); i++) {
                                if (counterKey.equals(eventBundle.getParam(i).getKey())) {
                                    BatchItemBuilder itemBuilder = (BatchItemBuilder) eventBundle.getParam(i).toBuilder();
                                    itemBuilder.setLong(1L);
                                    eventBundle.setParam(i, (BatchItem) itemBuilder.build());
                                    hasCounter = true;
                                } else if (markerKey.equals(eventBundle.getParam(i).getKey())) {
                                    BatchItemBuilder itemBuilder = (BatchItemBuilder) eventBundle.getParam(i).toBuilder();
                                    itemBuilder.setLong(1L);
                                    eventBundle.setParam(i, (BatchItem) itemBuilder.build());
                                    hasMarker = true;
                                }
                            }
                            if (!hasCounter && isFlagSet) {
                                getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fp{y"),
                                        this.appContext.getEventBuffer().format(eventBundle.getName()));
                                BatchItemBuilder newBuilder = BatchItem.newBuilder();
                                newBuilder.setKey(counterKey);
                                newBuilder.setLong(1L);
                                eventBundle.addParam(newBuilder);
                            }
                            if (!hasMarker) {
                                getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fp{x"),
                                        this.appContext.getEventBuffer().format(eventBundle.getName()));
                                BatchItemBuilder newBuilder = BatchItem.newBuilder();
                                newBuilder.setKey(markerKey);
                                newBuilder.setLong(1L);
                                eventBundle.addParam(newBuilder);
                            }
                            requireInitialized(this.database);
                            // The day's counts are raised, and the returned yearlyCount is
                            // compared with the per-app tenSetting limit. Above the limit, the
                            // marker param is removed; otherwise uploadFlag becomes 1, which is
                            // stored with the bundle row.
                            if (this.database.updateSessionCountsDefault(getDayIndex(), callback.record.getAppId(), false, false, false, false, true).yearlyCount
                                    > getAppSettings().getLong(callback.record.getAppId(), CacheSettings.tenSetting)) {
                                removeParam(eventBundle, markerKey);
                            } else {
                                uploadFlag = 1;
                            }
                            // For a flagged user-name event over the tenThousandSetting limit: the
                            // counter param is removed when reservedName is already present, and
                            // otherwise renamed to reservedName with value 10. With no counter,
                            // only an error is logged.
                            if (EventParamHelper.isUserName(eventBundle.getName()) && isFlagSet) {
                                requireInitialized(this.database);
                                if (this.database.updateSessionCountsDefault(getDayIndex(), callback.record.getAppId(), false, false, true, false, false).weeklyCount
                                        > getAppSettings().getLong(callback.record.getAppId(), CacheSettings.tenThousandSetting)) {
                                    getLogger().warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fp{\u007f"),
                                            LogUtils.format(callback.record.getAppId()));
                                    BatchItemBuilder counterBuilder = null;
                                    boolean hasReserved = false;
                                    int counterIndex = -1;
                                    for (int i = 0; i < eventBundle.getParamCount(); i++) {
                                        BatchItem param = eventBundle.getParam(i);
                                        if (counterKey.equals(param.getKey())) {
                                            counterBuilder = (BatchItemBuilder) param.toBuilder();
                                            counterIndex = i;
                                        } else if (reservedName.equals(param.getKey())) {
                                            hasReserved = true;
                                        }
                                    }
                                    if (hasReserved && counterBuilder != null) {
                                        eventBundle.removeParam(counterIndex);
                                    } else if (counterBuilder != null) {
                                        BatchItemBuilder replacement = (BatchItemBuilder) counterBuilder.clone();
                                        replacement.setKey(reservedName);
                                        replacement.setLong(10L);
                                        eventBundle.setParam(counterIndex, (BatchItem) replacement.build());
                                    } else {
                                        getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fp{~"),
                                                LogUtils.format(callback.record.getAppId()));
                                    }
                                }
                            }
                        }
                        if (isFlagSet) {
                            // Indices are found on a copy of the params, and at most one removal
                            // happens before they are used, so numericIndex is still valid when it
                            // is removed.
                            List params = new ArrayList<>(eventBundle.getParams());
                            int numericIndex = -1;
                            int codeIndex = -1;
                            String codeKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xt\u007f}");
                            String numericKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x\u007fu");
                            for (int i = 0; i < params.size(); i++) {
                                if (numericKey.equals(((BatchItem) params.get(i)).getKey())) {
                                    numericIndex = i;
                                } else if (codeKey.equals(((BatchItem) params.get(i)).getKey())) {
                                    codeIndex = i;
                                }
                            }
                            if (numericIndex != -1) {
                                // The numeric param must carry a long or a double. Without one, it
                                // is removed together with the counter, and error params with code
                                // 18 naming it are added.
                                if (!((BatchItem) params.get(numericIndex)).hasLong() && !((BatchItem) params.get(numericIndex)).hasDouble()) {
                                    getLogger().info().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fp{}"));
                                    eventBundle.removeParam(numericIndex);
                                    removeParam(eventBundle, counterKey);
                                    addErrorParams(eventBundle, 18, numericKey);
                                } else {
                                    // The code parameter must be exactly three letters.
                                    boolean validCode = false;
                                    if (codeIndex != -1) {
                                        String code = ((BatchItem) params.get(codeIndex)).getStringValue();
                                        // The code must be exactly three UTF-16 units, each code
                                        // point a letter. A missing, shorter, longer or non-letter
                                        // code removes the numeric param and the counter, and adds
                                        // error code 19 naming the code param.
                                        if (code.length() == 3) {
                                            validCode = true;
                                            int codePoint;
                                            // Stepping by charCount visits code points, so a
                                            // supplementary letter is checked once but fills two
                                            // of the three units counted above.
                                            for (int i = 0; i < code.length(); i += Character.charCount(codePoint)) {
                                                codePoint = code.codePointAt(i);
                                                if (!Character.isLetter(codePoint)) {
                                                    validCode = false;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    if (!validCode) {
                                        getLogger().info().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fp{|"));
                                        eventBundle.removeParam(numericIndex);
                                        removeParam(eventBundle, counterKey);
                                        addErrorParams(eventBundle, 19, codeKey);
                                    }
                                }
                            }
                        }
                        // Pairs of events logged within a second of each other are merged.
                        if (primaryName.equals(eventBundle.getName())) {
                            requireInitialized(this.dataUtils);
                            if (ProtoUtils.findParam((BatchPayload) eventBundle.build(), mergedKey) == null) {
                                // Merges with the held secondary only when the two were logged at
                                // most 1000 ms apart. For example, 12,000 and 12,800 merge, while
                                // 12,000 and 13,200 do not, and the primary is then held instead.
                                if (pendingSecondary != null && Math.abs(pendingSecondary.getTimestamp() - eventBundle.getTimestamp()) <= 1000L) {
                                    EventBundle merged = (EventBundle) pendingSecondary.clone();
                                    if (combineEngagement(eventBundle, merged)) {
                                        // The merged clone replaces the held secondary at its
                                        // index. The current primary is still appended below,
                                        // marked with mergedKey when a value was merged, so the
                                        // second pass drops it.
                                        batchBuilder.setItemAt(pendingSecondaryIndex, merged);
                                        pendingPrimary = null;
                                        pendingSecondary = null;
                                    } else {
                                        pendingPrimary = eventBundle;
                                        pendingPrimaryIndex = addedCount;
                                    }
                                } else {
                                    pendingPrimary = eventBundle;
                                    pendingPrimaryIndex = addedCount;
                                }
                            }
                        } else if (mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fp{s").equals(eventBundle.getName())) {
                            requireInitialized(this.dataUtils);
                            if (ProtoUtils.findParam((BatchPayload) eventBundle.build(), valueKey) == null) {
                                // The reverse case: a secondary event within 1000 ms of a held
                                // primary. Here the primary's clone gets the mergedKey mark and
                                // replaces the held primary, so the second pass removes it, while
                                // the current secondary carries the summed value.
                                if (pendingPrimary != null && Math.abs(pendingPrimary.getTimestamp() - eventBundle.getTimestamp()) <= 1000L) {
                                    EventBundle merged = (EventBundle) pendingPrimary.clone();
                                    if (combineEngagement(merged, eventBundle)) {
                                        batchBuilder.setItemAt(pendingPrimaryIndex, merged);
                                        pendingSecondary = null;
                                        pendingPrimary = null;
                                    } else {
                                        pendingSecondary = eventBundle;
                                        pendingSecondaryIndex = addedCount;
                                    }
                                } else {
                                    pendingSecondary = eventBundle;
                                    pendingSecondaryIndex = addedCount;
                                }
                            }
                        }
                        // The rewritten event replaces the read one in callback.events and is
                        // appended as the next entry; addedCount keeps the indices held above in
                        // step.
                        callback.events.set(eventIndex, (BatchPayload) eventBundle.build());
                        addedCount++;
                        batchBuilder.setRecordAt(eventBundle);
                    }
                    long valueTotal = 0L;
                    // Second pass: drops primary entries marked by a merge, stepping i back to
                    // stay on the shifted entry, and sums positive long values under valueKey.
                    // Example: values 300, -5 and 200 give 500; double values are not counted.
                    for (int i = 0; i < addedCount; i++) {
                        BatchPayload entry = batchBuilder.getEntryAt(i);
                        if (primaryName.equals(entry.getName())) {
                            requireInitialized(this.dataUtils);
                            if (ProtoUtils.findParam(entry, mergedKey) != null) {
                                batchBuilder.removeEntry(i);
                                addedCount--;
                                i--;
                                continue;
                            }
                        }
                        requireInitialized(this.dataUtils);
                        BatchItem valueParam = ProtoUtils.findParam(entry, valueKey);
                        if (valueParam != null) {
                            Long value;
                            if (valueParam.hasLong()) {
                                value = valueParam.getLong();
                            } else {
                                value = null;
                            }
                            if (value != null && value > 0L) {
                                valueTotal += value;
                            }
                        }
                    }
                    // The first total is always updated with this sum, even when the sum is 0.
                    storeEventRecord(batchBuilder, valueTotal, false);
                    String removedName = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fr||");
                    // A single entry with this name deletes the stored row of the second total, so
                    // that total starts over on the next storeEventRecord call.
                    for (Object entry : batchBuilder.getKeys()) {
                        if (mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fsus").equals(((BatchPayload) entry).getName())) {
                            requireInitialized(this.database);
                            this.database.deleteRow(batchBuilder.getPrimaryText(), removedName);
                            break;
                        }
                    }
                    // With an entry of the other name present, the second total is updated too.
                    // Otherwise, a leftover entry of the removed name is passed to setHeight by
                    // index, and an error is logged.
                    if (ProtoUtils.indexOfName(batchBuilder, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xt~s")) >= 0) {
                        storeEventRecord(batchBuilder, valueTotal, true);
                    } else {
                        int removedIndex = ProtoUtils.indexOfName(batchBuilder, removedName);
                        if (removedIndex >= 0) {
                            batchBuilder.setHeight(removedIndex);
                            getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fp{r"),
                                    LogUtils.format(callback.record.getAppId()));
                        }
                    }
                    ProtoUtils protoUtils = this.dataUtils;
                    requireInitialized(protoUtils);
                    protoUtils.services.getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|pt|"));
                    AppConfigStore configStore = protoUtils.pipeline.appIdentity;
                    requireInitialized(configStore);
                    // The device-id entry is added only when the config store enables it for the
                    // app, the app row allows device-id collection and the global flag is on.
                    if (configStore.hasEnabledConfig(batchBuilder.getPrimaryText())) {
                        EventStore eventDatabase = protoUtils.pipeline.database;
                        requireInitialized(eventDatabase);
                        AppRow appMetadata = eventDatabase.loadAppMetadata(batchBuilder.getPrimaryText());
                        if (appMetadata != null && appMetadata.isDeviceIdCollectionEnabled() && protoUtils.services.getFeatureFlags().getBoolean(null, CacheSettings.DEVICE_ID_PROPERTY_ENABLED)) {
                            protoUtils.services.getLogger().debug().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|pts"));
                            ConfigBuilder configBuilder = ConfigMessage.newBuilder();
                            configBuilder.setName(configName);
                            configBuilder.setStringValue(protoUtils.services.getAppId());
                            configBuilder.setTimestamp(1L);
                            ConfigMessage configMessage = (ConfigMessage) configBuilder.build();
                            // Replaces the entry whose string value equals configName, or appends
                            // the new entry when none does; its timestamp is fixed at 1.
                            int i = 0;
                            while (true) {
                                if (i >= batchBuilder.getCount()) {
                                    batchBuilder.setLocation(configMessage);
                                    break;
                                }
                                if (configName.equals(batchBuilder.getItemAt(i).getStringValue())) {
                                    batchBuilder.setSlot(i, configMessage);
                                    break;
                                }
                                i++;
                            }
                        }
                    }
                    // The start values Long.MAX_VALUE and Long.MIN_VALUE are replaced by any
                    // entry, so after the loop, budget and limit bound the entry timestamps. An
                    // empty bundle keeps the extremes.
                    batchBuilder.setBudget(Long.MAX_VALUE);
                    batchBuilder.setLimit(Long.MIN_VALUE);
                    for (int i = 0; i < batchBuilder.getVersion(); i++) {
                        BatchPayload entry = batchBuilder.getEntryAt(i);
                        if (entry.getTimestamp() < batchBuilder.getElapsed()) {
                            batchBuilder.setBudget(entry.getTimestamp());
                        }
                        if (entry.getTimestamp() > batchBuilder.getStamp()) {
                            batchBuilder.setLimit(entry.getTimestamp());
                        }
                    }
                    batchBuilder.clearTargets();
                    batchBuilder.clearItems();
                    AudienceFilterProcessor audienceFilterProcessor = this.dispatcher;
                    requireInitialized(audienceFilterProcessor);
                    // Audience filters run over the entries, the values and the two time bounds;
                    // their result replaces the cleared targets and items.
                    batchBuilder.addAllTags(audienceFilterProcessor.evaluateAudienceFilters(batchBuilder.getPrimaryText(), batchBuilder.getKeys(),
                            batchBuilder.getValues(), batchBuilder.getElapsed(), batchBuilder.getStamp()));
                    if (getAppSettings().getBoolean(callback.record.getAppId(), CacheSettings.SAMPLING_ENABLED)) {
                        // Sampling: events are kept according to their configured rate.
                        Map<String, EventStat> stats = new HashMap<>();
                        List<BatchPayload> kept = new ArrayList<>();
                        SecureRandom secureRandom = getRemoteConfig().getSecureRandom();
                        for (int i = 0; i < batchBuilder.getVersion(); i++) {
                            EventBundle eventBundle = (EventBundle) batchBuilder.getEntryAt(i).toBuilder();
                            // Events of this name take their rate and exemption from the stat of
                            // the event named in their source param. They are kept only when that
                            // stat exists and has no sampled event id.
                            boolean isSampledEvent = eventBundle.getName().equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|{ux"));
                            String dayChangedKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpt{");
                            String rateKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fptz");
                            if (isSampledEvent) {
                                requireInitialized(this.dataUtils);
                                String sourceName = (String) ProtoUtils.getParamValue((BatchPayload) eventBundle.build(),
                                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|{u\u007f"));
                                EventStat eventStat = stats.get(sourceName);
                                if (eventStat == null) {
                                    requireInitialized(this.database);
                                    eventStat = this.database.loadEventStat(callback.record.getAppId(), FormattingPreconditions.checkNotNull(sourceName));
                                    if (eventStat != null) {
                                        stats.put(sourceName, eventStat);
                                    }
                                }
                                if (eventStat != null && eventStat.sampledEventId == null) {
                                    Long limit = eventStat.sampleRate;
                                    if (limit != null && limit > 1L) {
                                        requireInitialized(this.dataUtils);
                                        ProtoUtils.upsertParam(eventBundle, rateKey, eventStat.sampleRate);
                                    }
                                    Boolean flag = eventStat.exemptFromSampling;
                                    if (flag != null && flag) {
                                        requireInitialized(this.dataUtils);
                                        ProtoUtils.upsertParam(eventBundle, dayChangedKey, 1L);
                                    }
                                    kept.add((BatchPayload) eventBundle.build());
                                }
                                batchBuilder.setItemAt(i, eventBundle);
                            } else {
                                AppConfigStore configStore2 = this.appIdentity;
                                requireInitialized(configStore2);
                                String statAppId = callback.record.getAppId();
                                // A per-app day offset from config; a missing or unparsable value
                                // counts as 0, the unparsable one after a warning. daysBetween
                                // uses the offset to give each event a day number.
                                String offsetText = configStore2.getString(statAppId,
                                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpty"));
                                long parseLong;
                                if (!TextUtils.isEmpty(offsetText)) {
                                    try {
                                        parseLong = Long.parseLong(offsetText);
                                    } catch (NumberFormatException e) {
                                        configStore2.services.getLogger().warn().log(
                                                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fptx"),
                                                LogUtils.format(statAppId), e);
                                        parseLong = 0L;
                                    }
                                } else {
                                    parseLong = 0L;
                                }
                                long daysBetween = getRemoteConfig().daysBetween(eventBundle.getTimestamp(), parseLong);
                                BatchPayload built = (BatchPayload) eventBundle.build();
                                Long one = 1L;
                                String forceKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|pux");
                                boolean forced = false;
                                // A force param with long value 1 sets the rate to 1, so the event
                                // is never dropped.
                                if (!TextUtils.isEmpty(forceKey)) {
                                    for (Object item : built.getParams()) {
                                        BatchItem param = (BatchItem) item;
                                        if (forceKey.equals(param.getKey())) {
                                            forced = one.equals(param.getLong());
                                            break;
                                        }
                                    }
                                }
                                int rate;
                                if (forced) {
                                    rate = 1;
                                } else {
                                    requireInitialized(this.appIdentity);
                                    rate = this.appIdentity.getPreviousActivities(callback.record.getAppId(), eventBundle.getName());
                                }
                                // A rate of 0 or below is treated as no sampling: the event is
                                // kept and a warning is logged.
                                if (rate <= 0) {
                                    getLogger().warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpt\u007f"),
                                            eventBundle.getName(), rate);
                                    kept.add((BatchPayload) eventBundle.build());
                                    batchBuilder.setItemAt(i, eventBundle);
                                } else {
                                    EventStat eventStat = stats.get(eventBundle.getName());
                                    if (eventStat == null) {
                                        requireInitialized(this.database);
                                        eventStat = this.database.loadEventStat(callback.record.getAppId(), eventBundle.getName());
                                        if (eventStat == null) {
                                            getLogger().warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpt~"),
                                                    callback.record.getAppId(), eventBundle.getName());
                                            // No stat is stored, so a placeholder with counts of 1
                                            // is used; it reaches the store only if it is put into
                                            // stats below.
                                            eventStat = new EventStat(callback.record.getAppId(), eventBundle.getName(), 1L, 1L, 1L,
                                                    eventBundle.getTimestamp(), 0L, null, null, null, null);
                                        }
                                    }
                                    requireInitialized(this.dataUtils);
                                    Long overrideValue = (Long) ProtoUtils.getParamValue((BatchPayload) eventBundle.build(),
                                            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|{uy"));
                                    // hasOverride means the event carries the override param,
                                    // which decides whether the stat's sampling fields are
                                    // updated.
                                    boolean hasOverride = overrideValue != null;
                                    // Rate 1 keeps every event; with an override, the stored
                                    // sampling fields are cleared.
                                    if (rate == 1) {
                                        kept.add((BatchPayload) eventBundle.build());
                                        if (hasOverride && (eventStat.sampledEventId != null || eventStat.sampleRate != null
                                                || eventStat.exemptFromSampling != null)) {
                                            EventStat cleared = eventStat.withOverrides(null, null, null);
                                            stats.put(eventBundle.getName(), cleared);
                                        }
                                        batchBuilder.setItemAt(i, eventBundle);
                                    } else {
                                        // A rate above 1 keeps one in rate events at random; for
                                        // rate 10, nextInt(10) is 0 about a tenth of the time. A
                                        // kept event is tagged with the rate, and its day is
                                        // recorded in the stat.
                                        if (secureRandom.nextInt(rate) == 0) {
                                            requireInitialized(this.dataUtils);
                                            Long rateValue = (long) rate;
                                            ProtoUtils.upsertParam(eventBundle, rateKey, rateValue);
                                            kept.add((BatchPayload) eventBundle.build());
                                            if (hasOverride) {
                                                eventStat = eventStat.withOverrides(null, rateValue, null);
                                            }
                                            stats.put(eventBundle.getName(), eventStat.withTimestamps(eventBundle.getTimestamp(), daysBetween));
                                        } else {
                                            Long lastValue = eventStat.bundledDay;
                                            long previousDays;
                                            if (lastValue != null) {
                                                previousDays = lastValue;
                                            } else {
                                                previousDays = getRemoteConfig().daysBetween(eventBundle.getPreviousTime(), parseLong);
                                            }
                                            // A dropped event is still kept, tagged with
                                            // dayChangedKey and the rate, when its day differs
                                            // from the stat's last bundled day (or, with none
                                            // stored, from the day of the previous event time). So
                                            // the first event of a new day is kept.
                                            if (previousDays != daysBetween) {
                                                requireInitialized(this.dataUtils);
                                                ProtoUtils.upsertParam(eventBundle, dayChangedKey, 1L);
                                                requireInitialized(this.dataUtils);
                                                Long rateValue = (long) rate;
                                                ProtoUtils.upsertParam(eventBundle, rateKey, rateValue);
                                                kept.add((BatchPayload) eventBundle.build());
                                                if (hasOverride) {
                                                    eventStat = eventStat.withOverrides(null, rateValue, Boolean.TRUE);
                                                }
                                                stats.put(eventBundle.getName(), eventStat.withTimestamps(eventBundle.getTimestamp(), daysBetween));
                                            } else if (hasOverride) {
                                                stats.put(eventBundle.getName(), eventStat.withOverrides(overrideValue, null, null));
                                            }
                                        }
                                        batchBuilder.setItemAt(i, eventBundle);
                                    }
                                }
                            }
                        }
                        // Entries are replaced only when something was dropped; otherwise the
                        // setItemAt calls made per entry stand.
                        if (kept.size() < batchBuilder.getVersion()) {
                            batchBuilder.clearEntries();
                            batchBuilder.addAllNames(kept);
                        }
                        // Every stat changed during sampling is written back, one row per event
                        // name.
                        for (Map.Entry<String, EventStat> entry : stats.entrySet()) {
                            requireInitialized(this.database);
                            this.database.storeEventRecord(entry.getValue());
                        }
                    }
                    String bundleAppId = callback.record.getAppId();
                    requireInitialized(this.database);
                    AppRow metadata = this.database.loadAppMetadata(bundleAppId);
                    // No app row: the bundle is still stored, but it gets no sequence, times or
                    // health tag.
                    if (metadata == null) {
                        getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpt}"),
                                LogUtils.format(callback.record.getAppId()));
                    } else if (batchBuilder.getVersion() > 0) {
                        // The previous end falls back to the previous start when no end is stored:
                        // start 1000 with end 0 sets both to 1000, and both 0 clears both fields.
                        long previousStart = metadata.getLastBundleStartTime();
                        if (previousStart != 0L) {
                            batchBuilder.setPreviousStartTime(previousStart);
                        } else {
                            batchBuilder.clearPreviousStartTime();
                        }
                        long previousEnd = metadata.getLastBundleEndTime();
                        if (previousEnd != 0L) {
                            previousStart = previousEnd;
                        }
                        if (previousStart != 0L) {
                            batchBuilder.setPreviousEndTime(previousStart);
                        } else {
                            batchBuilder.clearPreviousEndTime();
                        }
                        // The sequence is raised on the app row and copied into the bundle, and
                        // the row keeps this bundle's time span for the next one.
                        metadata.incrementSequence();
                        batchBuilder.setSequence((int) metadata.getSequence());
                        metadata.setLastBundleStartTime(batchBuilder.getElapsed());
                        metadata.setLastBundleEndTime(batchBuilder.getStamp());
                        String healthTag = metadata.getMonitoringSample();
                        if (healthTag != null) {
                            batchBuilder.setHealthTag(healthTag);
                        } else {
                            batchBuilder.clearHealthTag();
                        }
                        requireInitialized(this.database);
                        this.database.storeAppInfo(metadata);
                    }
                    // Labelled block: a compression failure breaks out of it, skipping the insert,
                    // and execution continues with the event deletes below.
                    storeBundle:
                    if (batchBuilder.getVersion() > 0) {
                        if (!appContext.initialized) MeasurementManager.throwNotInitialized();
                        requireInitialized(this.appIdentity);
                        StoredAppConfig uploadSetting = this.appIdentity.getConfigOrNull(callback.record.getAppId());
                        // Upload setting: the numeric config version when the config has one, -1
                        // when the record has no items, and otherwise left unset with a warning.
                        if (uploadSetting != null && uploadSetting.hasNumericVersion()) {
                            batchBuilder.setUploadSetting(uploadSetting.getNumericVersion());
                        } else if (callback.record.getItems().isEmpty()) {
                            batchBuilder.setUploadSetting(-1L);
                        } else {
                            getLogger().warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpt|"),
                                    LogUtils.format(callback.record.getAppId()));
                        }
                        EventStore eventDatabase = this.database;
                        requireInitialized(eventDatabase);
                        UploadBundleFactory batch = (UploadBundleFactory) batchBuilder.build();
                        eventDatabase.checkOnWorkerThread();
                        eventDatabase.ensureInitialized();
                        FormattingPreconditions.checkNotNull(batch);
                        LooperAwarePreconditions.checkNotEmpty(batch.getAppId());
                        FormattingPreconditions.checkState(batch.hasUploadTimestamp());
                        eventDatabase.checkOnWorkerThread();
                        // The bundle's upload timestamp must lie within the maximum age on either
                        // side of now; outside that window, only a warning is logged.
                        long currentTimeMillis = eventDatabase.services.getClock().currentTimeMillis();
                        long uploadTimestamp = batch.getUploadTimestamp();
                        eventDatabase.services.getFeatureFlags();
                        // Warn when the bundle timestamp lies outside the allowed window around now.
                        if (uploadTimestamp >= currentTimeMillis - AppSettings.getMaxAge()) {
                            long laterTimestamp = batch.getUploadTimestamp();
                            eventDatabase.services.getFeatureFlags();
                            if (laterTimestamp > AppSettings.getMaxAge() + currentTimeMillis) {
                                eventDatabase.services.getLogger().warn().log(
                                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpts"),
                                        LogUtils.format(batch.getAppId()), currentTimeMillis, batch.getUploadTimestamp());
                            }
                        } else {
                            eventDatabase.services.getLogger().warn().log(
                                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpts"),
                                    LogUtils.format(batch.getAppId()), currentTimeMillis, batch.getUploadTimestamp());
                        }
                        byte[] bytes = batch.toByteArray();
                        byte[] compressed;
                        try {
                            ProtoUtils bundleUtils = eventDatabase.pipeline.dataUtils;
                            requireInitialized(bundleUtils);
                            compressed = bundleUtils.gzip(bytes);
                        } catch (IOException e) {
                            eventDatabase.services.getLogger().error().log(
                                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpux"),
                                    LogUtils.format(batch.getAppId()), e);
                            break storeBundle;
                        }
                        eventDatabase.services.getLogger().verbose().log(
                                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fptr"), compressed.length);
                        ContentValues values = new ContentValues();
                        values.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("txp~"), batch.getAppId());
                        values.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpu{"), Long.valueOf(batch.getUploadTimestamp()));
                        values.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xrp"), compressed);
                        // uploadFlag is 1 when any checked event stayed under the tenSetting
                        // limit. The retry count is added only when the bundle has one.
                        values.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sz|r"), Integer.valueOf(uploadFlag));
                        if (batch.hasRetryCount()) {
                            values.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sz}z"), Integer.valueOf(batch.getRetryCount()));
                        }
                        try {
                            if (eventDatabase.openDatabase().insert(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fyz}"),
                                    null, values) == -1L) {
                                eventDatabase.services.getLogger().error().log(
                                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpuz"),
                                        LogUtils.format(batch.getAppId()));
                            }
                        } catch (SQLiteException e) {
                            eventDatabase.services.getLogger().error().log(
                                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpuy"),
                                    LogUtils.format(batch.getAppId()), e);
                        }
                    }
                    EventStore eventDatabase = this.database;
                    requireInitialized(eventDatabase);
                    List eventIds = callback.eventIds;
                    FormattingPreconditions.checkNotNull(eventIds);
                    eventDatabase.checkOnWorkerThread();
                    eventDatabase.ensureInitialized();
                    // Builds the delete clause from a decrypted prefix, the ids joined by a
                    // decrypted separator, and a decrypted suffix. The ids are longs, so nothing
                    // needs quoting or binding.
                    StringBuilder builder = new StringBuilder(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpu\u007f"));
                    for (int i = 0; i < eventIds.size(); i++) {
                        if (i != 0) {
                            builder.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|p"));
                        }
                        builder.append(((Long) eventIds.get(i)).longValue());
                    }
                    StringBuilder whereClause = builder.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xs~"));
                    int deleted = eventDatabase.openDatabase().delete(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|s~}"),
                            whereClause.toString(), null);
                    // A delete count that differs from the number of events read is only logged.
                    if (deleted != eventIds.size()) {
                        eventDatabase.services.getLogger().error().log(
                                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpu~"), deleted, eventIds.size());
                    }
                    // A cleanup statement binds the app id twice; its failure is logged and does
                    // not stop the commit.
                    EventStore cleanupDatabase = this.database;
                    requireInitialized(cleanupDatabase);
                    SQLiteDatabase sqLiteDatabase = cleanupDatabase.openDatabase();
                    try {
                        String[] args = {bundleAppId, bundleAppId};
                        sqLiteDatabase.execSQL(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpu}"), args);
                    } catch (SQLiteException e) {
                        cleanupDatabase.services.getLogger().error().log(
                                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpu|"),
                                LogUtils.format(bundleAppId), e);
                    }
                    requireInitialized(this.database);
                    this.database.markTransactionSuccessful();
                    uploaded = true;
                }
            } catch (Throwable th) {
                // An exception ends the transaction without markTransactionSuccessful and is then
                // rethrown.
                requireInitialized(this.database);
                this.database.finishTransaction();
                throw th;
            }
            requireInitialized(this.database);
            this.database.finishTransaction();
            return uploaded;
        } catch (Throwable thrown) {
            // rethrowUnchecked always throws; the throw here only lets the method end without a
            // return value.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * True when the store has queued events or loadLatestAppVersion returns a non-empty app id.
     * scheduleUpload and both response handlers use it to decide whether to send again now.
     */
    public final boolean hasPendingWork() {
        getTaskExecutor().checkOnWorkerThread();
        checkStarted();
        EventStore store = this.database;
        requireInitialized(store);
        if (!store.hasEvents()) {
            EventStore store1 = this.database;
            requireInitialized(store1);
            if (TextUtils.isEmpty(store1.loadLatestAppVersion())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Merges a primary-name event with its partner when a string param of event equals a different
     * string param of previous; true means the two belong together. Only when event's value param
     * is a positive long does previous get the sum and event get mergedKey set to 1.
     */
    public final boolean combineEngagement(EventBundle event, EventBundle previous) {
        String name = event.getName();
        String expectedName = StringDecrypter.decrypt("}~{~~");
        // Throws unless event has the primary name; both callers pass the primary event first.
        Checks.checkArgument(expectedName.equals(name));
        requireInitialized(dataUtils);
        BatchItem eventParam = ProtoUtils.findParam((BatchPayload) event.build(), StringDecrypter.decrypt("}sq|y"));
        String previousValue = null;
        String eventValue = eventParam == null ? null : eventParam.getStringValue();
        requireInitialized(dataUtils);
        BatchItem previousParam = ProtoUtils.findParam((BatchPayload) previous.build(), StringDecrypter.decrypt("~xt|~"));
        if (previousParam != null) {
            previousValue = previousParam.getStringValue();
        }
        if (previousValue != null && previousValue.equals(eventValue)) {
            Checks.checkArgument(expectedName.equals(event.getName()));
            requireInitialized(dataUtils);
            BatchPayload proto = (BatchPayload) event.build();
            String durationKey = StringDecrypter.decrypt("}~{~\u007f");
            BatchItem duration = ProtoUtils.findParam(proto, durationKey);
            if (duration != null && duration.hasLongValue() && duration.getLong() > 0L) {
                long eventDuration = duration.getLong();
                requireInitialized(dataUtils);
                BatchItem previousDuration = ProtoUtils.findParam((BatchPayload) previous.build(), durationKey);
                // Example: event 400 and previous 250 give previous 650. A previous value that is
                // missing or not positive gives 400.
                long total = previousDuration != null && previousDuration.getLong() > 0L
                        ? eventDuration + previousDuration.getLong() : eventDuration;
                requireInitialized(dataUtils);
                ProtoUtils.upsertParam(previous, durationKey, total);
                requireInitialized(dataUtils);
                Long one = 1L;
                ProtoUtils.upsertParam(event, StringDecrypter.decrypt("~\u007fpzx"), one);
            }
            // A match without a positive value still returns true, so the caller replaces the held
            // event with an unchanged clone.
            return true;
        }
        return false;
    }

    /**
     * Loads or creates the app row, copies the request's fields onto it and stores it only if
     * hasChanges reports a change; the row is returned either way. Ids are generated only under
     * the matching consent: the app instance id with analytics storage, the resettable id with ad
     * storage.
     */
    public final AppRow updateAppMetadata(AppMetadata info) {
        getTaskExecutor().checkOnWorkerThread();
        checkStarted();
        Checks.checkNotNull(info);
        Checks.checkNotEmpty(info.appId);
        FlagsHolder.initialize();
        // With the token setting on and a non-empty tag, the app's token entry is replaced by a
        // new one built from the tag.
        if (getAppSettings().getBoolean(info.appId, CacheSettings.TRACKING_TOKEN_ENABLED) && !info.tag.isEmpty()) {
            Map tokens = listenersByName;
            String appId = info.appId;
            String token = info.tag;
            tokens.put(appId, new ThrottleEntry(this, token));
        }
        EventStore store = this.database;
        requireInitialized(store);
        AppRow metadata = store.loadAppMetadata(info.appId);
        // The cached or stored consent, merged with the request's serialized settings. The merged
        // value is used here but not cached.
        ConsentSettings settings = getConsentSettings(info.appId).mergeWith(ConsentSettings.parse(info.consentSettings));
        ConsentType adStorage = ConsentType.AD_STORAGE;
        String resettableId;
        if (settings.isGranted(adStorage)) {
            resettableId = listener.hashAdId(info.appId, info.adIdReportingEnabled);
        } else {
            resettableId = StringDecrypter.decrypt("}x");
        }
        // New app: the fresh row gets an app instance id and a resettable id only under their
        // consents.
        if (metadata == null) {
            MeasurementManager host = this.appContext;
            String appId = info.appId;
            metadata = new AppRow(host, appId);
            if (settings.isGranted(ConsentType.ANALYTICS_STORAGE)) {
                metadata.setAppInstanceId(generateAppInstanceId(settings));
            }
            if (settings.isGranted(adStorage)) {
                metadata.setResettableId(resettableId);
            }
        } else if (settings.isGranted(adStorage) && resettableId != null && !resettableId.equals(metadata.getResettableId())) {
            // A changed resettable id is stored. Unless the check setting blocks it, a new app
            // instance id is made when the first value of the ad-id lookup is not a decrypted
            // constant.
            metadata.setResettableId(resettableId);
            if (!getAppSettings().getBoolean(null, CacheSettings.AD_ID_REPORTING_CHECK) || info.adIdReportingEnabled) {
                Object first = listener.getAdIdForConsent(info.appId, settings).first;
                if (!StringDecrypter.decrypt("}\u007fpz~").equals(first)) {
                    metadata.setAppInstanceId(generateAppInstanceId(settings));
                    EventStore store1 = this.database;
                    requireInitialized(store1);
                    // When one attribute exists and a marker attribute does not, the marker is
                    // written once, with value 1.
                    if (store1.loadUserAttribute(info.appId, StringDecrypter.decrypt("~rvx")) != null) {
                        EventStore store2 = this.database;
                        requireInitialized(store2);
                        if (store2.loadUserAttribute(info.appId, StringDecrypter.decrypt("~\u007fp|z")) == null) {
                            long currentTimeMillis = getClock().currentTimeMillis();
                            String appId = info.appId;
                            Long value = 1L;
                            String origin = StringDecrypter.decrypt("}\u007f{t");
                            String propertyName = StringDecrypter.decrypt("~\u007fp|z");
                            UserAttributeRow record = new UserAttributeRow(appId, origin, propertyName, currentTimeMillis, value);
                            EventStore store3 = this.database;
                            requireInitialized(store3);
                            store3.storeUserAttribute(record);
                        }
                    }
                }
            }
        } else if (TextUtils.isEmpty(metadata.getAppInstanceId()) && settings.isGranted(ConsentType.ANALYTICS_STORAGE)) {
            // An existing row without an app instance id gets one once analytics storage is
            // granted.
            metadata.setAppInstanceId(generateAppInstanceId(settings));
        }
        metadata.setGmpAppId(info.gmpAppId);
        metadata.setAdmobAppId(info.adminAppId);
        // From here on, the instance id, app version and extra config are copied only when
        // non-empty, the GMP version only when non-zero, and the install source only when
        // non-null. The other fields, including both app ids, are copied every time.
        if (!TextUtils.isEmpty(info.unusedId)) {
            metadata.setInstanceId(info.unusedId);
        }
        long gmpVersion = info.sdkVersion;
        if (gmpVersion != 0L) {
            metadata.setGmpVersion(gmpVersion);
        }
        if (!TextUtils.isEmpty(info.appVersion)) {
            metadata.setAppVersion(info.appVersion);
        }
        metadata.setAppVersionCode(info.appVersionCode);
        String installSource = info.installer;
        if (installSource != null) {
            metadata.setAppStore(installSource);
        }
        metadata.setCertificateHash(info.certificateHash);
        metadata.setMeasurementEnabled(info.measurementEnabled);
        if (!TextUtils.isEmpty(info.extraConfig)) {
            metadata.setMonitoringSample(info.extraConfig);
        }
        metadata.setAdIdReportingEnabled(info.adIdReportingEnabled);
        metadata.setDynamiteVersion(info.dynamiteVersion);
        FlagsHolder.initialize();
        if (getAppSettings().getBoolean(null, CacheSettings.STITCHING_TOKEN_ENABLED)) {
            metadata.setStitchingToken(info.randomId);
        }
        FlagsHolder.initialize();
        // The allowed-events list is copied under one setting, cleared under another, and
        // otherwise left as stored.
        if (getAppSettings().getBoolean(null, CacheSettings.ALLOWED_EVENTS_ENABLED)) {
            metadata.setAllowedEvents(info.safelistedEvents);
        } else {
            FlagsHolder.initialize();
            if (getAppSettings().getBoolean(null, CacheSettings.ALLOWED_EVENTS_CLEAR)) {
                metadata.setAllowedEvents(null);
            }
        }
        if (metadata.hasChanges()) {
            EventStore store1 = this.database;
            requireInitialized(store1);
            store1.storeAppInfo(metadata);
        }
        return metadata;
    }

    /**
     * Reads the cache first. On a miss, the stored string, or a decrypted default when there is no
     * row, is parsed and cached. A query failure is logged and rethrown, so nothing is cached for
     * that app.
     */
    public final ConsentSettings getConsentSettings(String appId) {
        ConsentSettings defaultSettings = ConsentSettings.DEFAULT;
        getTaskExecutor().checkOnWorkerThread();
        checkStarted();
        ConsentSettings settings = (ConsentSettings) settingsCache.get(appId);
        if (settings == null) {
            EventStore store = this.database;
            requireInitialized(store);
            Checks.checkNotNull(appId);
            store.checkOnWorkerThread();
            store.ensureInitialized();
            String[] args = {appId};
            SQLiteDatabase db = store.openDatabase();
            String query = StringDecrypter.decrypt("~\u007fpus");
            Cursor cursor = null;
            String stored;
            try {
                cursor = db.rawQuery(query, args);
                if (cursor.moveToFirst()) {
                    stored = cursor.getString(0);
                } else {
                    stored = StringDecrypter.decrypt("~\u007fpur");
                }
            } catch (SQLiteException e) {
                store.services.getLogger().error()
                        .log(StringDecrypter.decrypt("}sz\u007f\u007f"), query, e);
                throw e;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            settings = ConsentSettings.parse(stored);
            settingsCache.put(appId, settings);
        }
        return settings;
    }

    // Compares the version stored in the lock file with the current one and rewrites it when older.
    public final void checkStorageVersion() {
        getTaskExecutor().checkOnWorkerThread();
        checkStarted();
        // Set before acquireLock is called, so a failed lock is not retried later.
        if (!databaseChecked) {
            databaseChecked = true;
            if (acquireLock()) {
                FileChannel channel = this.fileChannel;
                getTaskExecutor().checkOnWorkerThread();
                String noChannelMessage = StringDecrypter.decrypt("~\u007fq|z");
                int storedVersion = 0;
                // The first 4 bytes hold the version as a big-endian int. An empty file reads -1
                // and counts as version 0 with no log; a short read counts as 0 with a warning,
                // and a read error also leaves 0.
                if (channel != null && channel.isOpen()) {
                    ByteBuffer buffer = ByteBuffer.allocate(4);
                    try {
                        channel.position(0L);
                        int read = channel.read(buffer);
                        if (read != 4) {
                            if (read != -1) {
                                getLogger().warn().log(StringDecrypter.decrypt("~\u007fq|y"), read);
                            }
                        } else {
                            ((Buffer) buffer).flip();
                            storedVersion = buffer.getInt();
                        }
                    } catch (IOException e) {
                        getLogger().error().log(StringDecrypter.decrypt("~\u007fq|x"), e);
                    }
                } else {
                    getLogger().error().log(noChannelMessage);
                }
                int currentVersion = appContext.getAppInfoManager().getVersionCode();
                getTaskExecutor().checkOnWorkerThread();
                // A stored version newer than the current one is only logged; the file is not
                // rewritten to the lower version.
                if (storedVersion > currentVersion) {
                    LogChannel errorLog = getLogger().error();
                    Integer stored = storedVersion;
                    Integer current = currentVersion;
                    errorLog.log(StringDecrypter.decrypt("~\u007fq|\u007f"), stored, current);
                    return;
                }
                if (storedVersion < currentVersion) {
                    FileChannel output = this.fileChannel;
                    getTaskExecutor().checkOnWorkerThread();
                    boolean written = false;
                    if (output != null && output.isOpen()) {
                        ByteBuffer buffer = ByteBuffer.allocate(4);
                        buffer.putInt(currentVersion);
                        ((Buffer) buffer).flip();
                        try {
                            // Truncate, write, then force(true): the file ends up holding exactly
                            // the 4-byte version, flushed together with its metadata. Any other
                            // size is logged but still counts as written.
                            output.truncate(0L);
                            output.write(buffer);
                            output.force(true);
                            if (output.size() != 4L) {
                                getLogger().error().log(StringDecrypter.decrypt("~\u007fq|~"),
                                        output.size());
                            }
                            written = true;
                        } catch (IOException e) {
                            getLogger().error().log(StringDecrypter.decrypt("~\u007fq||"), e);
                        }
                    } else {
                        getLogger().error().log(noChannelMessage);
                    }
                    if (written) {
                        LogChannel verboseLog = getLogger().verbose();
                        Integer stored = storedVersion;
                        Integer current = currentVersion;
                        verboseLog.log(StringDecrypter.decrypt("~\u007fq|}"), stored, current);
                        return;
                    }
                    LogChannel errorLog = getLogger().error();
                    Integer stored = storedVersion;
                    Integer current = currentVersion;
                    errorLog.log(StringDecrypter.decrypt("~\u007fq|s"), stored, current);
                }
            }
        }
    }

    /**
     * Applies per-app config to an outgoing record. Each block needs both its own setting and a
     * tag from the config store, and the blocks run in a fixed order.
     */
    public final void applyConfigFlags(String clientId, RecordBuilder event) {
        FlagsHolder.initialize();
        if (getAppSettings().getBoolean(clientId, CacheSettings.CONFIG_TAGS_ENABLED)) {
            AppConfigStore config = this.appIdentity;
            requireInitialized(config);
            Set tags = config.getTags(clientId);
            if (tags != null) {
                event.addAllValues(tags);
            }
        }
        if (getAppSettings().getBoolean(clientId, CacheSettings.REDACTION_ENABLED)) {
            AppConfigStore config = this.appIdentity;
            requireInitialized(config);
            if (config.hasPrimaryTag(clientId)) {
                event.clearStates();
            }
            AppConfigStore config1 = this.appIdentity;
            requireInitialized(config1);
            if (config1.hasSecondaryTag(clientId)) {
                if (getAppSettings().getBoolean(clientId, CacheSettings.TRUNCATION_ENABLED)) {
                    String state = event.getTertiaryText();
                    if (!TextUtils.isEmpty(state)) {
                        // With truncation on, the text is cut at the first decrypted separator and
                        // the part before it is kept; text without a separator stays as it is.
                        // With truncation off, the history is cleared instead.
                        int index = state.indexOf(StringDecrypter.decrypt("xzv"));
                        if (index != -1) {
                            event.setHost(state.substring(0, index));
                        }
                    }
                } else {
                    event.clearHistory();
                }
            }
        }
        // Removes one named entry by index through setHeight when the app has tag five; without
        // such an entry, nothing changes.
        if (getAppSettings().getBoolean(clientId, CacheSettings.USER_PROPERTY_REMOVAL_ENABLED)) {
            AppConfigStore config = this.appIdentity;
            requireInitialized(config);
            if (config.hasTagFive(clientId)) {
                int count = ProtoUtils.indexOfName(event, StringDecrypter.decrypt("~rvx"));
                if (count != -1) {
                    event.setHeight(count);
                }
            }
        }
        if (getAppSettings().getBoolean(clientId, CacheSettings.VALUE_CLEARING_ENABLED)) {
            AppConfigStore config = this.appIdentity;
            requireInitialized(config);
            if (config.hasTagFour(clientId)) {
                event.clearValues();
            }
        }
        // Token block: session states are cleared and, with refresh on, the cached token is added
        // as a state. The token is renewed first when it is older than its TTL on elapsedRealtime.
        if (getAppSettings().getBoolean(clientId, CacheSettings.TRACKING_TOKEN_ENABLED)) {
            AppConfigStore config = this.appIdentity;
            requireInitialized(config);
            if (config.hasTagOne(clientId)) {
                event.clearSessionStates();
                if (getAppSettings().getBoolean(clientId, CacheSettings.TOKEN_REFRESH_ENABLED)) {
                    ThrottleEntry entry = (ThrottleEntry) listenersByName.get(clientId);
                    // Replace the cached token once it has outlived its configured lifetime.
                    if (entry == null || entry.timestamp + getAppSettings().getLong(clientId, CacheSettings.TOKEN_TTL) < getClock().elapsedRealtime()) {
                        entry = new ThrottleEntry(this);
                        listenersByName.put(clientId, entry);
                    }
                    event.addState(entry.value);
                }
            }
        }
        if (getAppSettings().getBoolean(clientId, CacheSettings.EXTRA_VALUE_CLEARING_ENABLED)) {
            AppConfigStore config = this.appIdentity;
            requireInitialized(config);
            if (config.hasTagThree(clientId)) {
                event.clearExtraValues();
            }
        }
    }

    /**
     * Fetches the app's config. Without any id, it finishes at once as a 204 with no data.
     * Otherwise it builds the URL from the configured scheme and authority and the GMP id (or the
     * admin id), adds conditional headers when a config is cached, sets connected and posts a
     * request with no body.
     */
    public final void fetchConfig(AppRow metadata) {
        getTaskExecutor().checkOnWorkerThread();
        if (TextUtils.isEmpty(metadata.getGmpAppId()) && TextUtils.isEmpty(metadata.getAdmobAppId())) {
            onConfigFetchResponse(Checks.checkNotNull(metadata.getAppId()), 204, null, null, null);
            return;
        }
        ClientHelper helper = this.analyticsService;
        Uri.Builder builder = new Uri.Builder();
        String gmpAppId = metadata.getGmpAppId();
        // The GMP app id is used when present; the admin app id is used only when it is empty.
        String configAppId = TextUtils.isEmpty(gmpAppId) ? metadata.getAdmobAppId() : gmpAppId;
        ConfigHolder scheme = CacheSettings.CONFIG_SCHEME;
        Map headers = null;
        Uri.Builder withAuthority = builder.scheme((String) scheme.get(null)).encodedAuthority((String) CacheSettings.CONFIG_AUTHORITY.get(null));
        String pathSuffix = String.valueOf(configAppId);
        Uri.Builder withQuery = withAuthority.path(StringDecrypter.decrypt("~\u007fq}{")
                .concat(pathSuffix))
                .appendQueryParameter(StringDecrypter.decrypt("}zrxz"),
                StringDecrypter.decrypt("xypz"));
        helper.manager.getFeatureFlags().getVersion();
        String version = String.valueOf(68000L);
        withQuery.appendQueryParameter(StringDecrypter.decrypt("}suy}"), version)
                .appendQueryParameter(StringDecrypter.decrypt("~\u007fq}z"),
                StringDecrypter.decrypt("y~w"));
        FlagsHolder.initialize();
        if (!helper.manager.getFeatureFlags().getBoolean(metadata.getAppId(), CacheSettings.OMIT_INSTANCE_ID)) {
            String instanceId = metadata.getAppInstanceId();
            // Uri.Builder methods return the same builder, so this parameter joins the query built
            // above; it is left out under the omit setting.
            builder.appendQueryParameter(StringDecrypter.decrypt("}szyy"), instanceId);
        }
        String uri = builder.build().toString();
        try {
            String appId = Checks.checkNotNull(metadata.getAppId());
            URL url = new URL(uri);
            getLogger().verbose().log(StringDecrypter.decrypt("~\u007fq}y"), appId);
            AppConfigStore config = this.appIdentity;
            requireInitialized(config);
            StoredAppConfig cachedConfig = config.getConfigOrNull(appId);
            AppConfigStore config1 = this.appIdentity;
            requireInitialized(config1);
            String versionTag = config1.getVersion(appId);
            // Conditional request headers are only sent when a config is already cached.
            if (cachedConfig != null) {
                if (!TextUtils.isEmpty(versionTag)) {
                    headers = new CompactMap<>();
                    // The cached version goes into one header and, with the conditional setting
                    // on, the cached timestamp into another. With neither, headers stays null.
                    headers.put(StringDecrypter.decrypt("~yw"), versionTag);
                } else {
                    headers = null;
                }
                FlagsHolder.initialize();
                if (getAppSettings().getBoolean(null, CacheSettings.CONDITIONAL_FETCH_ENABLED)) {
                    AppConfigStore config2 = this.appIdentity;
                    requireInitialized(config2);
                    String timestamp = config2.getTimestamp(appId);
                    if (!TextUtils.isEmpty(timestamp)) {
                        headers = headers == null ? new CompactMap<>() : headers;
                        headers.put(StringDecrypter.decrypt("~\u007fs}"), timestamp);
                    }
                }
            }
            // Set before posting; onConfigFetchResponse clears it in its finally block, so
            // flushPendingTasks waits for the response.
            this.connected = true;
            AppRuntime fetcher = this.appRuntime;
            requireInitialized(fetcher);
            ConfigFetchCallback callback = new ConfigFetchCallback(this);
            fetcher.checkOnWorkerThread();
            fetcher.ensureInitialized();
            Checks.checkNotNull(url);
            Checks.checkNotNull(callback);
            fetcher.services.getTaskExecutor().postBackground(new UploadTask(fetcher, appId, url, null, headers, callback));
            return;
        } catch (MalformedURLException e) {
            // A malformed URL leaves connected false, since it is set only after new URL succeeds.
            LogChannel errorLog = getLogger().error();
            Object safeAppId = LogUtils.format(metadata.getAppId());
            errorLog.log(StringDecrypter.decrypt("~\u007fq}x"), safeAppId, uri);
            return;
        }
    }

    /**
     * 16 random bytes are read as an unsigned BigInteger (signum 1, so never negative) and
     * formatted with a decrypted pattern. Returns null without analytics-storage consent.
     */
    public final String generateAppInstanceId(ConsentSettings settings) {
        if (settings.isGranted(ConsentType.ANALYTICS_STORAGE)) {
            byte[] bytes = new byte[16];
            getRemoteConfig().getSecureRandom().nextBytes(bytes);
            Locale locale = Locale.US;
            Object[] formatArgs = {new BigInteger(1, bytes)};
            return String.format(locale, StringDecrypter.decrypt("}ssy{"), formatArgs);
        }
        return null;
    }

    /**
     * Handles one incoming event in a single transaction. It first applies conditional properties
     * at the event's time: timed-out ones fire their event and are deleted, expired ones lose
     * their attribute and fire their event, and triggered ones set their attribute and become
     * active. It then records the event itself, followed by the triggered events.
     */
    public final void processEvent(EventParams ev, AppMetadata eu) {
        LooperAwarePreconditions.requireNonNull(eu);
        LooperAwarePreconditions.checkNotEmpty(eu.appId);
        getTaskExecutor().checkOnWorkerThread();
        checkStarted();
        String appId = eu.appId;
        EventParams ev1 = ev;
        long timestamp = ev.timestamp;
        TimedEntry mh;
        FlagsHolder.initialize();
        // With the event-params setting on, the last config from setSession applies only when it
        // was set for this app; otherwise null is passed.
        if (getAppSettings().getBoolean(null, CacheSettings.EVENT_PARAMS_FLAG)) {
            EventBundleHolder e = EventBundleHolder.fromEvent(ev);
            getTaskExecutor().checkOnWorkerThread();
            if (lastConfig == null || lastConfigAppId == null
                    || !lastConfigAppId.equals(appId))
                mh = null;
            else
                mh = lastConfig;
            EventParamHelper.setConditionalUserProperty(mh, e.params, false);
            ev1 = e.toEvent();
        }
        requireInitialized(dataUtils);
        // An event that the identity check rejects is dropped silently.
        if (!ProtoUtils.hasIdentity(ev1, eu))
            return;
        if (!eu.measurementEnabled) {
            updateAppMetadata(eu);
            return;
        }
        // A non-null safelist drops events that are not in it, with a debug log, and marks kept
        // events with a param of 1. A null list lets every event through unmarked.
        List eventFilter = eu.safelistedEvents;
        if (eventFilter != null) {
            if (!eventFilter.contains(ev1.name)) {
                LogChannel logger = getLogger().debug();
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
        requireInitialized(store);
        store.startTransaction();
        try {
            // Conditional properties that timed out: log their event and delete them.
            EventStore timedOutStore = database;
            requireInitialized(timedOutStore);
            LooperAwarePreconditions.checkNotEmpty(appId);
            timedOutStore.checkOnWorkerThread();
            timedOutStore.ensureInitialized();
            List timedOutList;
            // A negative timestamp skips each lookup with a warning, so only the event itself is
            // recorded.
            if (timestamp < 0L) {
                timedOutStore.services.getLogger().warn().log(
                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq}}"), LogUtils.format(appId), timestamp);
                timedOutList = Collections.emptyList();
            } else {
                String[] args = {appId, String.valueOf(timestamp)};
                timedOutList = timedOutStore.queryConditionalProperties(
                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq}|"), args);
            }
            for (EventRecord fr : (List<EventRecord>) timedOutList) {
                if (fr != null) {
                    getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq}s"), fr.appId,
                            appContext.getEventBuffer().format(fr.attribute.name), fr.attribute.getValue());
                    EventParams timedOutEvent = fr.timedOutEvent;
                    if (timedOutEvent != null) {
                        // Fired events take the current event's timestamp, not their own, and are
                        // recorded at once inside the loop.
                        recordEvent(new EventParams(timedOutEvent, timestamp), eu);
                    }
                    EventStore deleteStore = database;
                    requireInitialized(deleteStore);
                    deleteStore.deleteRows(appId, fr.attribute.name);
                }
            }

            // Conditional properties that expired: remove the attribute and log their event.
            EventStore expiredStore = database;
            requireInitialized(expiredStore);
            LooperAwarePreconditions.checkNotEmpty(appId);
            expiredStore.checkOnWorkerThread();
            expiredStore.ensureInitialized();
            List expiredList;
            if (timestamp < 0L) {
                expiredStore.services.getLogger().warn().log(
                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq}r"), LogUtils.format(appId), timestamp);
                expiredList = Collections.emptyList();
            } else {
                String[] args = {appId, String.valueOf(timestamp)};
                expiredList = expiredStore.queryConditionalProperties(
                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq~{"), args);
            }
            // Expired events are collected and recorded after the loop, once every expired
            // attribute and its rows have been deleted.
            List<EventParams> expiredEvents = new ArrayList<>(expiredList.size());
            for (EventRecord fr : (List<EventRecord>) expiredList) {
                if (fr != null) {
                    getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq~z"), fr.appId,
                            appContext.getEventBuffer().format(fr.attribute.name), fr.attribute.getValue());
                    EventStore attributeStore = database;
                    requireInitialized(attributeStore);
                    attributeStore.deleteRow(appId, fr.attribute.name);
                    EventParams expiredEvent = fr.expiredEvent;
                    if (expiredEvent != null) {
                        expiredEvents.add(expiredEvent);
                    }
                    EventStore deleteStore = database;
                    requireInitialized(deleteStore);
                    deleteStore.deleteRows(appId, fr.attribute.name);
                }
            }
            for (EventParams expiredEvent : expiredEvents) {
                recordEvent(new EventParams(expiredEvent, timestamp), eu);
            }

            // Conditional properties triggered by this event: set the attribute and activate them.
            EventStore triggerStore = database;
            requireInitialized(triggerStore);
            String eventName = ev1.name;
            LooperAwarePreconditions.checkNotEmpty(appId);
            LooperAwarePreconditions.checkNotEmpty(eventName);
            triggerStore.checkOnWorkerThread();
            triggerStore.ensureInitialized();
            List triggeredList;
            if (timestamp < 0L) {
                triggerStore.services.getLogger().warn()
                        .log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq~y"), LogUtils.format(appId),
                        triggerStore.services.getEventBuffer().format(eventName), timestamp);
                triggeredList = Collections.emptyList();
            } else {
                String[] args = {appId, eventName, String.valueOf(timestamp)};
                triggeredList = triggerStore.queryConditionalProperties(
                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq~x"), args);
            }
            List<EventParams> triggeredEvents = new ArrayList<>(triggeredList.size());
            for (EventRecord fr : (List<EventRecord>) triggeredList) {
                if (fr != null) {
                    UserAttribute attribute = fr.attribute;
                    // The attribute is set at the current event's time. A null app id or value
                    // throws and aborts the whole transaction.
                    UserAttributeRow attributeRow = new UserAttributeRow(LooperAwarePreconditions.requireNonNull(fr.appId), fr.origin,
                            attribute.name, timestamp, LooperAwarePreconditions.requireNonNull(attribute.getValue()));
                    EventStore upsertStore = database;
                    requireInitialized(upsertStore);
                    if (upsertStore.storeUserAttribute(attributeRow)) {
                        getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq~\u007f"), fr.appId,
                                appContext.getEventBuffer().format(attributeRow.name), attributeRow.value);
                    } else {
                        getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq~~"),
                                LogUtils.format(fr.appId),
                                appContext.getEventBuffer().format(attributeRow.name), attributeRow.value);
                    }
                    EventParams triggeredEvent = fr.triggeredEvent;
                    if (triggeredEvent != null) {
                        triggeredEvents.add(triggeredEvent);
                    }
                    // The property is stored as active, carrying the attribute as it was just set.
                    fr.attribute = new UserAttribute(attributeRow.name, attributeRow.timestamp, attributeRow.value, attributeRow.origin);
                    fr.active = true;
                    EventStore recordStore = database;
                    requireInitialized(recordStore);
                    recordStore.storeConditionalProperty(fr);
                }
            }
            // The event itself is recorded before the events fired by the triggers it set off.
            recordEvent(ev1, eu);
            for (EventParams triggeredEvent : triggeredEvents) {
                recordEvent(new EventParams(triggeredEvent, timestamp), eu);
            }

            EventStore commitStore = database;
            requireInitialized(commitStore);
            // One commit covers the deletions, the attribute writes and every recorded event.
            commitStore.markTransactionSuccessful();
        } finally {
            EventStore endStore = database;
            requireInitialized(endStore);
            endStore.finishTransaction();
        }
    }


    /**
     * Stores one event of processEvent's transaction: the app's row is brought up to date (so the
     * daily counts below have a row to raise), the day's event count and, for a public name, the
     * public event count go up by one, and the event's stat takes this event's time, its counts
     * left as they are (the upload raises them). The queue row that readEvents reads back is not
     * written here: its table and columns stand in no file.
     */
    public final void recordEvent(EventParams event, AppMetadata appMetadata) {
        getTaskExecutor().checkOnWorkerThread();
        checkStarted();
        String appId = LooperAwarePreconditions.checkNotEmpty(appMetadata.appId);
        updateAppMetadata(appMetadata);
        EventStore store = this.database;
        requireInitialized(store);
        store.updateSessionCounts(getDayIndex(), appId, 1L, true, EventParamHelper.isUserName(event.name),
                false, false, false);
        EventStat existingStat = store.loadEventStat(appId, event.name);
        EventStat eventStat;
        if (existingStat == null) {
            eventStat = new EventStat(appId, event.name, 0L, 0L, 0L, event.timestamp, 0L, null, null, null, null);
        } else {
            eventStat = new EventStat(existingStat.appId, existingStat.name, existingStat.lifetimeCount,
                    existingStat.bundleCount, existingStat.sessionCount, event.timestamp,
                    existingStat.bundledTimestamp, existingStat.bundledDay, existingStat.sampledEventId,
                    existingStat.sampleRate, existingStat.exemptFromSampling);
        }
        store.storeEventRecord(eventStat);
    }

    /**
     * Blocks the caller for at most 30 seconds while it waits for the task on the executor. On a
     * timeout, an interruption or a failure of the task, it logs and returns null.
     */
    public final String getAppInstanceId(AppMetadata eu) {
        Future future = getTaskExecutor().submit(new AppInstanceIdTask(this, eu));
        try {
            return (String) future.get(30000L, TimeUnit.MILLISECONDS);
        } catch (TimeoutException | InterruptedException | ExecutionException e) {
            LogChannel logger = getLogger().error();
            Object loggedId = LogUtils.format(eu.appId);
            logger.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq~}"), loggedId, e);
            return null;
        }
    }

    /**
     * Like loadAppInfo, but an uninstalled package still lets the event through, with a warning
     * unless the event has one particular name; a version mismatch drops the event.
     */
    public final void processEventForApp(EventParams event, String appId) {
        EventStore store = database;
        requireInitialized(store);
        AppRow appMetadata = store.loadAppMetadata(appId);
        if (appMetadata == null || TextUtils.isEmpty(appMetadata.getAppVersion())) {
            getLogger().debug().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq~r"), appId);
            return;
        }
        Boolean appEnabled = matchesInstalledVersion(appMetadata);
        if (appEnabled == null) {
            String eventName = event.name;
            if (!mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpzr").equals(eventName))
                getLogger().warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq~|"), LogUtils.format(appId));
        } else if (!appEnabled) {
            getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq~s"), LogUtils.format(appId));
            return;
        }
        String gmpAppId = appMetadata.getGmpAppId();
        String appVersion = appMetadata.getAppVersion();
        long appVersionCode = appMetadata.getAppVersionCode();
        String installer = appMetadata.getAppStore();
        long sdkVersion = appMetadata.getGmpVersion();
        long certificateHash = appMetadata.getCertificateHash();
        boolean measurementEnabled = appMetadata.isMeasurementEnabled();
        String adminAppId = appMetadata.getAdmobAppId();
        appMetadata.getDynamiteVersion();
        boolean adIdReporting = appMetadata.isAdIdReportingEnabled();
        String extraConfig = appMetadata.getMonitoringSample();
        Boolean adPersonalization = appMetadata.getAdPersonalizationAllowed();
        long minVersion = appMetadata.getMinVersion();
        List safelistedEvents = appMetadata.getAllowedEvents();
        String consentString = getConsentSettings(appId).serialize();
        String tag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
        // Fields not kept in the row go in as null, false or 0, as in loadAppInfo.
        AppMetadata metadata = new AppMetadata(appId, gmpAppId, appVersion, appVersionCode, installer, sdkVersion,
                certificateHash, null, measurementEnabled, false, adminAppId, 0L, 0L, 0, adIdReporting, false,
                extraConfig, adPersonalization, minVersion, safelistedEvents, null, consentString, tag, null);
        prepareAndProcessEvent(event, metadata);
    }

    /**
     * Prepares an event before processEvent. Stored default params fill in missing ones, the param
     * count is capped per app, and one event subtype first stores a param's value as a user
     * attribute.
     */
    public final void prepareAndProcessEvent(EventParams event, AppMetadata appMetadata) {
        String command;
        LooperAwarePreconditions.checkNotEmpty(appMetadata.appId);
        EventBundleHolder eventBundleHolder = EventBundleHolder.fromEvent(event);
        EventParamHelper remoteConfig = getRemoteConfig();
        Bundle extras = eventBundleHolder.params;
        EventStore eventStore = this.database;
        requireInitialized(eventStore);
        // Only params that the event lacks are copied from the app's stored defaults.
        remoteConfig.copyMissingParams(extras, eventStore.loadEventParams(appMetadata.appId));
        getRemoteConfig().enforceParamLimit(eventBundleHolder, getAppSettings().getMaxEventParams(appMetadata.appId));
        event = eventBundleHolder.toEvent();
        command = event.name;
        // For one event name whose first param has one particular value, a non-empty second param
        // is stored as an attribute before the event is processed; other events pass straight
        // through.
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

                    storeUserAttribute(attribute, appMetadata);
                }
            }
        }
        processEvent(event, appMetadata);
    }



    /**
     * Only appends; the runnable runs on the next flushPendingTasks call that finds no fetch or
     * upload in progress.
     */
    public final void queueTask(Runnable runnable) {
        getTaskExecutor().checkOnWorkerThread();
        if (pendingTasks == null) {
            pendingTasks = new ArrayList<>();
        }
        pendingTasks.add(runnable);
    }


    /**
     * Handles a config fetch result. Success (200, 204 or 304 with no throwable) and 404 store the
     * config or keep the cached one, stamp the fetch time, then upload or reschedule. Other codes
     * stamp the failure time, clear the cached version, set the failure timestamps and reschedule.
     * connected is cleared in finally.
     */
    public final void onConfigFetchResponse(String appId, int code, Throwable ex, byte[] data,
                                        Map map) {
        getTaskExecutor().checkOnWorkerThread();
        checkStarted();
        LooperAwarePreconditions.checkNotEmpty(appId);

        try {
            // A null body is treated as empty, so length 0 is logged and storeConfig receives an
            // empty array.
            if (data == null) {
                data = new byte[0];
            }
            LogChannel verboseLogger = getLogger().verbose();
            Integer length = data.length;
            verboseLogger.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq\u007fz"), length);
            EventStore eventstore = database;
            requireInitialized(eventstore);
            eventstore.startTransaction();
            try {
                EventStore eventstore1 = database;
                requireInitialized(eventstore1);
                AppRow appmetadata2 = eventstore1.loadAppMetadata(appId);
                // 304 counts as a successful fetch of an unchanged config
                boolean success = (code == 200 || code == 204 || code == 304) && ex == null;
                // Unknown app: only a warning is logged, and the transaction still commits with
                // nothing changed.
                if (appmetadata2 == null) {
                    getLogger().warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq\u007fy"),
                            LogUtils.format(appId));
                } else if (!success && code != 404) {
                    appmetadata2.setLastFetchFailedTime(getClock().currentTimeMillis());
                    EventStore saveStore = database;
                    requireInitialized(saveStore);
                    saveStore.storeAppInfo(appmetadata2);
                    getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq\u007fx"), code,
                            ex);
                    AppConfigStore configstore = appIdentity;
                    requireInitialized(configstore);
                    configstore.clearVersion(appId);
                    listener.adIdPrefD.set(getClock().currentTimeMillis());
                    // 503 and 429 also stamp adIdPrefB, which holds the next upload at least
                    // minRetryInterval later.
                    if (code == 503 || code == 429) {
                        listener.adIdPrefB.set(getClock().currentTimeMillis());
                    }
                    scheduleUpload();
                } else {
                    List primaryHeaders;
                    if (map != null) {
                        primaryHeaders = (List) map.get(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007frz"));
                    } else {
                        primaryHeaders = null;
                    }
                    String primaryHeader = primaryHeaders != null && !primaryHeaders.isEmpty()
                            ? (String) primaryHeaders.get(0) : null;
                    FlagsHolder.initialize();
                    String secondaryHeader;
                    // The second header is read only under its setting, and each header
                    // contributes only its first value.
                    if (getAppSettings().getBoolean(null, CacheSettings.CONFIG_HEADER_FLAG)) {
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
                    // 304 and 404 keep the cached config and store an empty one only when none is
                    // cached. Other success codes store the new body with both header values.
                    if (code != 404 && code != 304) {
                        AppConfigStore configstore = appIdentity;
                        requireInitialized(configstore);
                        // When storeConfig returns false, the method returns before
                        // markTransactionSuccessful, so the fetch time is not committed.
                        if (!configstore.storeConfig(appId, data, primaryHeader, secondaryHeader)) {
                            return;
                        }
                    } else {
                        AppConfigStore configstore = appIdentity;
                        requireInitialized(configstore);
                        if (configstore.getConfigOrNull(appId) == null) {
                            AppConfigStore configstore1 = appIdentity;
                            requireInitialized(configstore1);
                            if (!configstore1.storeConfig(appId, null, null, null)) {
                                return;
                            }
                        }
                    }
                    appmetadata2.setLastFetchedTime(getClock().currentTimeMillis());
                    EventStore saveStore = database;
                    requireInitialized(saveStore);
                    saveStore.storeAppInfo(appmetadata2);
                    if (code == 404) {
                        getLogger().info().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq\u007f\u007f"),
                                appId);
                    } else {
                        getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq\u007f~"),
                                code, length);
                    }
                    AppRuntime runtime = appRuntime;
                    requireInitialized(runtime);
                    // With a network and pending work, the upload pass runs nested inside this
                    // transaction; otherwise only the schedule is updated.
                    if (runtime.isNetworkConnected() && hasPendingWork()) {
                        uploadPendingBundles();
                    } else {
                        scheduleUpload();
                    }
                }
                EventStore commitStore = database;
                requireInitialized(commitStore);
                commitStore.markTransactionSuccessful();
            } finally {
                EventStore endStore = database;
                requireInitialized(endStore);
                endStore.finishTransaction();
            }
        } finally {
            connected = false;
            flushPendingTasks();
        }
    }

    /**
     * Handles an upload result for the ids in pendingEvents. On 200 or 204 with no throwable, it
     * stamps success, deletes each uploaded row in one transaction, and then sends again or
     * reschedules. Other responses stamp the failure time, pass the ids to deleteEventsByIds and
     * reschedule. paused is cleared in finally.
     */
    public final void onBatchUploadResponse(int statusCode, Throwable uploadThrowable, byte[] response, String constraintVio) {
        getTaskExecutor().checkOnWorkerThread();
        checkStarted();
        try {
            if (response == null) {
                response = new byte[0];
            }
            // requireNonNull throws if no upload was in flight. The field is cleared at once so
            // that a new batch can be built later.
            List rowIds = LooperAwarePreconditions.requireNonNull(pendingEvents);
            pendingEvents = null;
            if ((statusCode == 200 || statusCode == 204) && uploadThrowable == null) {
                try {
                    // adIdPrefA records the success and adIdPrefD is cleared before rescheduling,
                    // so scheduleUpload applies no failure backoff.
                    listener.adIdPrefA.set(getClock().currentTimeMillis());
                    listener.adIdPrefD.set(0L);
                    scheduleUpload();
                    getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq\u007f}"), statusCode,
                            response.length);
                    EventStore eventstore = database;
                    requireInitialized(eventstore);
                    eventstore.startTransaction();
                    try {
                        for (Long rowId : (List<Long>) rowIds) {
                            try {
                                EventStore deleteStore = database;
                                requireInitialized(deleteStore);
                                long longValue = rowId;
                                deleteStore.checkOnWorkerThread();
                                deleteStore.ensureInitialized();
                                SQLiteDatabase db = deleteStore.openDatabase();
                                String[] args = {String.valueOf(longValue)};
                                try {
                                    if (db.delete(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fyz}"),
                                            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq\u007f|"),
                                            args) != 1) {
                                        // A delete that removes anything other than exactly one
                                        // row is raised as an SQLiteException, so the backup check
                                        // below decides.
                                        throw new SQLiteException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq\u007fs"));
                                    }
                                } catch (SQLiteException sqliteexception) {
                                    deleteStore.services.getLogger().error()
                                            .log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq\u007fr"),
                                            sqliteexception);
                                    throw sqliteexception;
                                }
                            } catch (SQLiteException sqliteexception) {
                                // A failed delete is tolerated only for rows listed in eventsBackup.
                                List backup = eventsBackup;
                                // The failure is tolerated only for ids copied by deleteAppData;
                                // for any other id it propagates to the outer handler.
                                if (backup == null || !backup.contains(rowId)) {
                                    throw sqliteexception;
                                }
                            }
                        }
                        EventStore commitStore = database;
                        requireInitialized(commitStore);
                        commitStore.markTransactionSuccessful();
                    } finally {
                        EventStore endStore = database;
                        requireInitialized(endStore);
                        endStore.finishTransaction();
                    }
                    // The backup serves one response only.
                    eventsBackup = null;
                    AppRuntime runtime = appRuntime;
                    requireInitialized(runtime);
                    if (runtime.isNetworkConnected() && hasPendingWork()) {
                        uploadPendingBundles();
                    } else {
                        lastBatchTime = -1L;
                        scheduleUpload();
                    }
                    // lastDispatchTime returns to 0 only after every row delete has succeeded.
                    lastDispatchTime = 0L;
                    return;
                } catch (SQLiteException sqliteexception1) {
                    getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqx{"), sqliteexception1);
                    // A failed delete holds further uploads: for one hour from now, scheduleUpload
                    // cancels and uploadPendingBundles only reschedules.
                    lastDispatchTime = getClock().elapsedRealtime();
                    getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqxz"), lastDispatchTime);
                    return;
                }
            }
            getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqxy"), statusCode, uploadThrowable);
            listener.adIdPrefD.set(getClock().currentTimeMillis());
            if (statusCode == 503 || statusCode == 429) {
                listener.adIdPrefB.set(getClock().currentTimeMillis());
            }
            EventStore retryStore = database;
            requireInitialized(retryStore);
            // The row ids go to deleteEventsByIds, and then scheduleUpload backs off from the
            // adIdPrefD value just set.
            retryStore.deleteEventsByIds(rowIds);
            scheduleUpload();
        } finally {
            // paused is cleared on every exit, so tasks queued during the upload now run.
            paused = false;
            flushPendingTasks();
        }
    }

    /**
     * Registers an app start. It resets the fetch time when a GMP id appears, syncs one attribute
     * with adPersonalizationAllowed, wipes all app data when the ids changed, fires an event on a
     * version change and updates the metadata. When the store has no stat yet for the launch event
     * name, it stores a next-hour attribute and fires the launch event with install details;
     * otherwise it fires an event only when firstOpen is set.
     */
    public final void handleAppLaunch(AppMetadata request) {
        String updatedSystemFlagKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xt~{");
        String systemFlagKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xt}r");
        String referrerPackage = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~ry\u007f");
        String countKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xt}s");
        String updateKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xt}|");
        String selection = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}szy|");
        getTaskExecutor().checkOnWorkerThread();
        checkStarted();
        Checks.checkNotNull(request);
        Checks.checkNotEmpty(request.appId);
        if (!hasIdentifiers(request)) {
            return;
        }
        EventStore store = this.database;
        requireInitialized(store);
        AppRow session = store.loadAppMetadata(request.appId);
        // A GMP id arriving for an app stored without one sets the fetch time to 0 and clears the
        // cached config.
        if (session != null && TextUtils.isEmpty(session.getGmpAppId()) && !TextUtils.isEmpty(request.gmpAppId)) {
            session.setLastFetchedTime(0L);
            EventStore sessionStore = this.database;
            requireInitialized(sessionStore);
            sessionStore.storeAppInfo(session);
            AppConfigStore metadata = this.appIdentity;
            requireInitialized(metadata);
            metadata.clearConfig(request.appId);
        }
        if (!request.measurementEnabled) {
            updateAppMetadata(request);
            return;
        }
        long timestamp = request.installTime;
        // An installTime of 0 is replaced by now.
        if (timestamp == 0L) {
            timestamp = getClock().currentTimeMillis();
        }
        this.appContext.getAppMetadataManager().ensureInitialized();
        int launchType = request.sourceFlag;
        // Only 0 and 1 select a launch path; any other value is logged as a warning and treated as
        // 0.
        if (launchType != 0 && launchType != 1) {
            getLogger().warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqxx"),
                    LogUtils.format(request.appId), launchType);
            launchType = 0;
        }
        EventStore transactionStore = this.database;
        requireInitialized(transactionStore);
        transactionStore.startTransaction();
        try {
            EventStore propertyStore = this.database;
            requireInitialized(propertyStore);
            UserAttributeRow property = propertyStore.loadUserAttribute(request.appId,
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|ptr"));
            // Only an unset attribute, or one written with the same origin as here, is changed;
            // one from another origin is left alone.
            if (property == null
                    || mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007f{t").equals(property.origin)) {
                if (request.adPersonalizationAllowed != null) {
                    String name = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|ptr");
                    Long value = request.adPersonalizationAllowed.booleanValue() ? 1L : 0L;
                    String origin = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007f{t");
                    UserAttribute attribute = new UserAttribute(name, timestamp, value, origin);
                    // Stored as 1 or 0, and rewritten only when the value differs.
                    if (property == null || !property.value.equals(attribute.value)) {
                        storeUserAttribute(attribute, request);
                    }
                } else if (property != null) {
                    String name = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|ptr");
                    String origin = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007f{t");
                    // No value in the request but one stored: handleAttribute removes the stored
                    // attribute.
                    handleAttribute(new UserAttribute(name, timestamp, null, origin), request);
                }
            }

            EventStore existingStore = this.database;
            requireInitialized(existingStore);
            AppRow existing = existingStore.loadAppMetadata(Checks.checkNotNull(request.appId));
            // Changed ids wipe the app's rows in ten tables. existing then becomes null, so the
            // version check is skipped and the app goes down the path of an app with no row.
            if (existing != null && getRemoteConfig().valuesDiffer(request.gmpAppId, existing.getGmpAppId(),
                    request.adminAppId, existing.getAdmobAppId())) {
                getLogger().warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqx\u007f"),
                        LogUtils.format(existing.getAppId()));
                EventStore dataStore = this.database;
                requireInitialized(dataStore);
                String appId = existing.getAppId();
                dataStore.ensureInitialized();
                dataStore.checkOnWorkerThread();
                Checks.checkNotEmpty(appId);
                // Remove every stored row that belongs to this app.
                try {
                    SQLiteDatabase sqlite = dataStore.openDatabase();
                    String[] selectionArgs = {appId};
                    int deleted = sqlite.delete(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u\u007fr~"), selection, selectionArgs);
                    deleted += sqlite.delete(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|s}~"), selection, selectionArgs);
                    deleted += sqlite.delete(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|s}y"), selection, selectionArgs);
                    deleted += sqlite.delete(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|s}s"), selection, selectionArgs);
                    deleted += sqlite.delete(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|s~}"), selection, selectionArgs);
                    deleted += sqlite.delete(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|s~x"), selection, selectionArgs);
                    deleted += sqlite.delete(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|s~r"), selection, selectionArgs);
                    deleted += sqlite.delete(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|s\u007fy"), selection, selectionArgs);
                    deleted += sqlite.delete(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|s\u007f~"), selection, selectionArgs);
                    deleted += sqlite.delete(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|sx|"), selection, selectionArgs);
                    if (deleted > 0) {
                        dataStore.services.getLogger().verbose().log(
                                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqx~"), appId, deleted);
                    }
                } catch (SQLiteException e) {
                    dataStore.services.getLogger().error().log(
                            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqx}"),
                            LogUtils.format(appId), e);
                }
                existing = null;
            }

            if (existing != null) {
                // The version changed by code, or by name when the stored code is
                // Integer.MIN_VALUE. Example: stored code 5 and request code 6 fire the event
                // carrying the previous version name.
                boolean versionCodeChanged = existing.getAppVersionCode() != -2147483648L
                        && existing.getAppVersionCode() != request.appVersionCode;
                String previousVersion = existing.getAppVersion();
                boolean versionNameChanged = existing.getAppVersionCode() == -2147483648L
                        && previousVersion != null && !previousVersion.equals(request.appVersion);
                if (versionCodeChanged | versionNameChanged) {
                    Bundle bundle = new Bundle();
                    bundle.putString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xt}\u007f"), previousVersion);
                    EventParamBundle params = new EventParamBundle(bundle);
                    String name = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqx|");
                    String origin = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007f{t");
                    processEvent(new EventParams(name, params, origin, timestamp), request);
                }
            }

            // The row is brought up to date with the request before the launch stat is read.
            updateAppMetadata(request);
            EventStat stat;
            boolean secondaryLaunch;
            // launchType 0 and 1 read the stats of two different event names; a missing stat
            // selects the branch below that stores the next-hour attribute and fires the launch
            // event.
            if (launchType == 0) {
                EventStore statStore = this.database;
                requireInitialized(statStore);
                stat = statStore.loadEventStat(request.appId, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqxs"));
                secondaryLaunch = false;
            } else {
                EventStore statStore = this.database;
                requireInitialized(statStore);
                stat = statStore.loadEventStat(request.appId, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqxr"));
                secondaryLaunch = true;
            }

            if (stat != null) {
                // Known app with firstOpen set: a separate event with empty params is fired.
                if (request.firstOpen) {
                    Bundle bundle = new Bundle();
                    EventParamBundle params = new EventParamBundle(bundle);
                    String name = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqz|");
                    String origin = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007f{t");
                    processEvent(new EventParams(name, params, origin, timestamp), request);
                }
            } else {
                // Start of the hour that follows the timestamp.
                long nextHour = (timestamp / 3600000L + 1L) * 3600000L;
                String optionalFlagKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xt~}");
                String thirdMarkerKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~{~\u007f");
                String secondMarkerKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|p{s");
                String markerKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|pu{");
                if (!secondaryLaunch) {
                    String attributeName = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqy{");
                    // Example: timestamp 7,250,000 ms gives (2 + 1) × 3,600,000 = 10,800,000.
                    Long nextHourValue = nextHour;
                    String attributeOrigin = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007f{t");
                    storeUserAttribute(new UserAttribute(attributeName, timestamp, nextHourValue, attributeOrigin), request);
                    getTaskExecutor().checkOnWorkerThread();
                    Configurator referrer = Checks.checkNotNull(this.configurator);
                    String appId = request.appId;
                    // The install referrer binding needs a non-empty app id and an available
                    // configurator. It binds only when the intent resolves to the fixed package,
                    // and the result is only logged.
                    if (appId != null && !appId.isEmpty()) {
                        referrer.runtime.getScheduler().checkOnWorkerThread();
                        if (!referrer.isAvailable()) {
                            referrer.runtime.getLogger().debug()
                                    .log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqyz"));
                        } else {
                            BinderServiceConnection connection = new BinderServiceConnection(referrer, appId);
                            referrer.runtime.getScheduler().checkOnWorkerThread();
                            String action = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqyy");
                            Intent intent = new Intent(action);
                            String serviceClass = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqyx");
                            intent.setComponent(new ComponentName(referrerPackage, serviceClass));
                            PackageManager packageManager = referrer.runtime.getContext().getPackageManager();
                            if (packageManager == null) {
                                referrer.runtime.getLogger().info()
                                        .log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqy\u007f"));
                            } else {
                                List<ResolveInfo> services = packageManager.queryIntentServices(intent, 0);
                                if (services != null && !services.isEmpty()) {
                                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                                    if (serviceInfo != null) {
                                        String servicePackage = serviceInfo.packageName;
                                        if (serviceInfo.name != null && referrerPackage.equals(servicePackage)
                                                && referrer.isAvailable()) {
                                            Intent bindIntent = new Intent(intent);
                                            try {
                                                // Flag 1 is Context.BIND_AUTO_CREATE; a
                                                // RuntimeException from binding is logged, and the
                                                // launch continues.
                                                boolean bound = ConnectionTracker.getInstance().bindService(
                                                        referrer.runtime.getContext(), bindIntent, connection, 1);
                                                String available = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqy}");
                                                referrer.runtime.getLogger().verbose().log("Install Referrer Service is",
                                                        bound ? available : "not available");
                                            } catch (RuntimeException e) {
                                                referrer.runtime.getLogger().error()
                                                        .log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqys"),
                                                        e.getMessage());
                                            }
                                        } else {
                                            referrer.runtime.getLogger().warn()
                                                    .log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqyr"));
                                        }
                                    }
                                } else {
                                    referrer.runtime.getLogger().debug()
                                            .log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqz{"));
                                }
                            }
                        }
                    } else {
                        referrer.runtime.getLogger().info()
                                .log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqzz"));
                    }

                    getTaskExecutor().checkOnWorkerThread();
                    checkStarted();
                    // The install params start at 0 and are raised below from package data.
                    Bundle bundle = new Bundle();
                    bundle.putLong(markerKey, 1L);
                    bundle.putLong(secondMarkerKey, 1L);
                    bundle.putLong(updateKey, 0L);
                    bundle.putLong(countKey, 0L);
                    bundle.putLong(systemFlagKey, 0L);
                    bundle.putLong(updatedSystemFlagKey, 0L);
                    bundle.putLong(thirdMarkerKey, 1L);
                    if (request.backedUpRecently) {
                        bundle.putLong(optionalFlagKey, 1L);
                    }
                    String appPackage = Checks.checkNotNull(request.appId);
                    EventStore countStore = this.database;
                    requireInitialized(countStore);
                    Checks.checkNotEmpty(appPackage);
                    countStore.checkOnWorkerThread();
                    countStore.ensureInitialized();
                    // incrementCounter returns a count for the app, which is put into the event
                    // below when it is 0 or more.
                    long storedCount = countStore.incrementCounter(appPackage,
                            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sz\u007f|"));
                    if (this.appContext.getContext().getPackageManager() == null) {
                        getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqzy"),
                                LogUtils.format(appPackage));
                    } else {
                        PackageInfo packageInfo;
                        try {
                            packageInfo = Wrappers.packageManager(this.appContext.getContext()).getPackageInfo(appPackage, 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqzx"),
                                    LogUtils.format(appPackage), e);
                            packageInfo = null;
                        }
                        if (packageInfo != null) {
                            long firstInstallTime = packageInfo.firstInstallTime;
                            if (firstInstallTime != 0L) {
                                boolean neverUpdated;
                                // A firstInstallTime that differs from lastUpdateTime means the
                                // package was updated after install. Then updateKey is 1; under
                                // installUpdateCheck, only when the count is 0.
                                if (firstInstallTime != packageInfo.lastUpdateTime) {
                                    if (getAppSettings().getBoolean(null, CacheSettings.installUpdateCheck)) {
                                        if (storedCount == 0L) {
                                            bundle.putLong(updateKey, 1L);
                                            storedCount = 0L;
                                        }
                                    } else {
                                        bundle.putLong(updateKey, 1L);
                                    }
                                    neverUpdated = false;
                                } else {
                                    neverUpdated = true;
                                }
                                String installName = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqz\u007f");
                                // Stored as 1 when the package was never updated and 0 otherwise;
                                // skipped when firstInstallTime is 0.
                                Long installValue = neverUpdated ? 1L : 0L;
                                String installOrigin = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007f{t");
                                storeUserAttribute(new UserAttribute(installName, timestamp, installValue, installOrigin), request);
                            }
                        }
                        ApplicationInfo applicationInfo;
                        try {
                            applicationInfo = Wrappers.packageManager(this.appContext.getContext()).getApplicationInfo(appPackage, 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqz~"),
                                    LogUtils.format(appPackage), e);
                            applicationInfo = null;
                        }
                        if (applicationInfo != null) {
                            // Bit 1 is ApplicationInfo.FLAG_SYSTEM and bit 0x80 is
                            // FLAG_UPDATED_SYSTEM_APP; each sets its own param to 1.
                            if ((applicationInfo.flags & 1) != 0) {
                                bundle.putLong(systemFlagKey, 1L);
                            }
                            if ((applicationInfo.flags & 0x80) != 0) {
                                bundle.putLong(updatedSystemFlagKey, 1L);
                            }
                        }
                    }
                    if (storedCount >= 0L) {
                        bundle.putLong(countKey, storedCount);
                    }
                    EventParamBundle params = new EventParamBundle(bundle);
                    String eventName = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqxs");
                    String eventOrigin = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007f{t");
                    processEvent(new EventParams(eventName, params, eventOrigin, timestamp), request);
                } else {
                    // Launch type 1 stores its own next-hour attribute and fires its event with
                    // the marker params only, without package data or the referrer binding.
                    String attributeName = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqz}");
                    Long nextHourValue = nextHour;
                    String attributeOrigin = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007f{t");
                    storeUserAttribute(new UserAttribute(attributeName, timestamp, nextHourValue, attributeOrigin), request);
                    getTaskExecutor().checkOnWorkerThread();
                    checkStarted();
                    Bundle bundle = new Bundle();
                    bundle.putLong(markerKey, 1L);
                    bundle.putLong(secondMarkerKey, 1L);
                    bundle.putLong(thirdMarkerKey, 1L);
                    if (request.backedUpRecently) {
                        bundle.putLong(optionalFlagKey, 1L);
                    }
                    EventParamBundle params = new EventParamBundle(bundle);
                    String eventName = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqxr");
                    String eventOrigin = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007f{t");
                    processEvent(new EventParams(eventName, params, eventOrigin, timestamp), request);
                }
            }

            EventStore commitStore = this.database;
            requireInitialized(commitStore);
            // One commit covers the attribute writes, any wipe, the metadata and the fired events.
            commitStore.markTransactionSuccessful();
        } finally {
            EventStore endStore = this.database;
            requireInitialized(endStore);
            endStore.finishTransaction();
        }
    }

    /**
     * Resolves the metadata from the stored row; when loadAppInfo returns null, the request is
     * dropped.
     */
    public final void processEvent(EventRecord fr) {
        AppMetadata eu = loadAppInfo(Preconditions.requireNonNull(fr.appId));

        if (eu != null) {
            handleEvent(fr, eu);
        }
    }

    /**
     * Removes a conditional property. Its stored rows are deleted, its attribute too if it was
     * active, and the request's triggered event is fired under the stored property's origin. A
     * missing property is only logged as a warning.
     */
    public final void handleEvent(EventRecord fr, AppMetadata eu) {
        Preconditions.requireNonNull(fr);
        Preconditions.checkNotEmpty(fr.appId);
        Preconditions.requireNonNull(fr.attribute);
        Preconditions.checkNotEmpty(fr.attribute.name);

        getTaskExecutor().checkOnWorkerThread();
        checkStarted();

        if (!hasIdentifiers(eu)) {
            return;
        }

        if (!eu.measurementEnabled) {
            // Status is not "active" -- just insert the metadata.
            updateAppMetadata(eu);
            return;
        }

        EventStore database = this.database;
        requireInitialized(database);

        database.startTransaction();
        try {
            updateAppMetadata(eu);
            String appId = Preconditions.requireNonNull(fr.appId);
            EventStore database2 = this.database;
            requireInitialized(database2);
            EventRecord cp = database2.loadEventRecord(appId, fr.attribute.name);
            if (cp != null) {
                getLogger()
                    .info()
                    .log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqzs"), fr.appId,
                        appContext.getEventBuffer().format(fr.attribute.name));
                EventStore database3 = this.database;
                requireInitialized(database3);
                database3.deleteRows(appId, fr.attribute.name);
                // Only an active property has set its attribute, so only then is the attribute
                // deleted.
                if (cp.active) {
                    EventStore database4 = this.database;
                    requireInitialized(database4);
                    database4.deleteRow(appId, fr.attribute.name);
                }
                EventParams fq = fr.triggeredEvent;
                // Re-issue the stored event under the property's origin.
                if (fq != null) {
                    EventParamBundle fp = fq.params;
                    android.os.Bundle extras = fp != null ? fp.toBundle() : null;
                    EventParamHelper eventParamHelper = getRemoteConfig();
                    // buildEvent receives the request's event name, params and time, with the
                    // stored origin; the result must be non-null.
                    EventParams fqFired = eventParamHelper.buildEvent(
                        appId,
                        Preconditions.requireNonNull(fr.triggeredEvent).name,
                        extras,
                        cp.origin,
                        fr.triggeredEvent.timestamp,
                        true,
                        true);

                    processEvent(Preconditions.requireNonNull(fqFired), eu);
                }
            } else {
                getLogger()
                    .warn()
                    .log(
                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqzr"),
                        LogUtils.format(fr.appId),
                        appContext.getEventBuffer().format(fr.attribute.name));
            }

            EventStore database5 = this.database;
            requireInitialized(database5);
            database5.markTransactionSuccessful();
        } finally {
            EventStore database6 = this.database;
            requireInitialized(database6);
            database6.finishTransaction();
        }
    }

    /**
     * Removes a user attribute in a transaction, together with the app metadata refresh. The
     * ad-personalization attribute is instead rewritten when the request carries a value.
     */
    public final void handleAttribute(UserAttribute vn, AppMetadata eu) {
        getTaskExecutor().checkOnWorkerThread();
        checkStarted();

        if (!hasIdentifiers(eu)) {
            return;
        }

        if (!eu.measurementEnabled) {
            // Status is not "active" -- just insert the metadata.
            updateAppMetadata(eu);
            return;
        }

        // The request's value takes the place of removal: true stores 1 and false stores 0, at the
        // current time.
        if (mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|ptr").equals(vn.name) && eu.adPersonalizationAllowed != null) {
            getLogger().info().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq{{"));
            long timestamp = getClock().currentTimeMillis();
            Long value = true != eu.adPersonalizationAllowed ? 0L : 1L;
            storeUserAttribute(
                new UserAttribute(
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|ptr"), timestamp, value,
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007f{t")),
                eu);
            return;
        }

        getLogger().info().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq{z"),
            appContext.getEventBuffer().format(vn.name));

        EventStore database = this.database;
        requireInitialized(database);
        database.startTransaction();
        try {
            updateAppMetadata(eu);

            // Removing this attribute also deletes its dependent row, the same pair that
            // storeUserAttribute handles when the value changes.
            if (mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~rvx").equals(vn.name)) {
                EventStore database2 = this.database;
                requireInitialized(database2);
                database2.deleteRow(Preconditions.requireNonNull(eu.appId),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fp|z"));
            }
            EventStore database3 = this.database;
            requireInitialized(database3);
            database3.deleteRow(Preconditions.requireNonNull(eu.appId), vn.name);
            EventStore database4 = this.database;
            requireInitialized(database4);
            database4.markTransactionSuccessful();

            getLogger()
                .info()
                .log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq{y"),
                    appContext.getEventBuffer().format(vn.name));
        } finally {
            EventStore database5 = this.database;
            requireInitialized(database5);
            database5.finishTransaction();
        }
    }

    /**
     * Delete all data associated with this app within database.
     */
    public final void deleteAppData(AppMetadata eu) {
        String str = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}szy|");
        // With an upload in flight, its ids are copied, so onBatchUploadResponse tolerates failed
        // deletes of rows that this wipe has already removed.
        if (pendingEvents != null) {
            eventsBackup = new ArrayList();
            // Keep a copy of the pending events.
            eventsBackup.addAll(pendingEvents);
        }

        EventStore database = this.database;
        requireInitialized(database);
        String appId1 = Preconditions.requireNonNull(eu.appId);
        Preconditions.checkNotEmpty(appId1);
        database.checkOnWorkerThread();
        database.ensureInitialized();
        // Ten tables are cleared for the app. The sum of deleted rows is only logged, and an
        // SQLite failure is logged and not thrown.
        try {
            SQLiteDatabase db = database.openDatabase();
            String[] whereArgs = {appId1};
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
                database.services.getLogger()
                    .verbose()
                    .log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq{x"), appId1, rowds);
            }
        } catch (SQLiteException e) {
            database.services.getLogger()
                .error()
                .log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq{\u007f"),
                    LogUtils.format(appId1), e);
        }
        // After the wipe, a measurement-enabled app goes through handleAppLaunch again.
        if (eu.measurementEnabled) {
            handleAppLaunch(eu);
        }
    }

    /**
     * Keeps the current config unless the call is for the same app or carries a value. Example
     * with current app A: (B, null) changes nothing, (B, x) switches to B, and (A, null) clears
     * it.
     */
    public final void setSession(String str, TimedEntry itnTimeData) {
        getTaskExecutor().checkOnWorkerThread();
        String current = lastConfigAppId;
        if (current != null && !current.equals(str) && itnTimeData == null) {
            return;
        }
        lastConfigAppId = str;
        lastConfig = itnTimeData;
    }

    /**
     * Deletes expired rows, stamps adIdPrefC with now if it was never set, then schedules; the
     * stamp gives scheduleUpload a last-attempt time to count from.
     */
    public final void markFirstOpen() {
        getTaskExecutor().checkOnWorkerThread();
        EventStore database = this.database;
        requireInitialized(database);
        database.deleteExpiredRows();
        if (listener.adIdPrefC.get() == 0L) {
            listener.adIdPrefC.set(getClock().currentTimeMillis());
        }
        scheduleUpload();
    }

    /**
     * Same lookup as processEvent(EventRecord); the property is then stored through
     * updateConditionalProperty.
     */
    public final void processOneEvent(EventRecord fr) {
        AppMetadata eu = loadAppInfo(Preconditions.requireNonNull(fr.appId));

        if (eu != null) {
            updateConditionalProperty(fr, eu);
        }
    }

    /**
     * Stores a conditional property. If an active one of the same name exists, its origin, times,
     * trigger and events carry over, and only the value changes. Without a trigger name, the
     * property is active at once, its attribute is set and its triggered event fires; otherwise it
     * waits, inactive, for processEvent to trigger it.
     */
    public final void updateConditionalProperty(EventRecord fr, AppMetadata eu) {
        Preconditions.requireNonNull(fr);
        Preconditions.checkNotEmpty(fr.appId);
        Preconditions.requireNonNull(fr.origin);
        Preconditions.requireNonNull(fr.attribute);
        Preconditions.checkNotEmpty(fr.attribute.name);

        getTaskExecutor().checkOnWorkerThread();
        checkStarted();

        if (!hasIdentifiers(eu)) {
            return;
        }

        if (!eu.measurementEnabled) {
            // Status is not "active" -- just insert the metadata.
            updateAppMetadata(eu);
            return;
        }

        EventRecord fr2 = new EventRecord(fr);
        // Set when the property becomes active by this call.
        boolean activatedNow = false;

        // Starts inactive; only the two branches below activate it.
        fr2.active = false;
        EventStore database = this.database;
        requireInitialized(database);
        database.startTransaction();
        try {
            EventStore database2 = this.database;
            requireInitialized(database2);
            EventRecord frOldConditionalUserProperty =
                database2.loadEventRecord(Preconditions.requireNonNull(fr2.appId), fr2.attribute.name);
            // A differing origin is only logged as a warning; an active stored property then keeps
            // its own origin.
            if (frOldConditionalUserProperty != null) {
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
            // Active stored property: the new value is set with the old attribute's timestamp and
            // origin.
            if (frOldConditionalUserProperty != null && frOldConditionalUserProperty.active) {
                fr2.origin = frOldConditionalUserProperty.origin;
                fr2.creationTimestamp = frOldConditionalUserProperty.creationTimestamp;
                fr2.timeToLive = frOldConditionalUserProperty.timeToLive;
                fr2.triggerEventName = frOldConditionalUserProperty.triggerEventName;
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
            } else if (TextUtils.isEmpty(fr2.triggerEventName)) {
                UserAttribute vnNoTimestamp =
                    fr2.attribute;
                fr2.attribute =
                    new UserAttribute(
                        vnNoTimestamp.name,
                        fr2.creationTimestamp,
                        vnNoTimestamp.getValue(),
                        fr2.attribute.origin);
                fr2.active = true;
                activatedNow = true;
            }
            // An attribute without a value throws here and aborts the transaction.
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
                requireInitialized(database3);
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
                            LogUtils.format(fr2.appId),
                            appContext.getEventBuffer().format(eventRecordAttribute.name),
                            eventRecordAttribute.value);
                }
                // The triggered event fires only on first activation, at the creation time, and
                // not when an active property is updated.
                if (activatedNow && fr2.triggeredEvent != null) {
                    EventParams triggeredEvent =
                        fr2.triggeredEvent;
                    EventParams triggeredEventFromAttributeChange =
                        new EventParams(triggeredEvent, fr2.creationTimestamp);
                    processEvent(triggeredEventFromAttributeChange, eu);
                }
            }
            EventStore database4 = this.database;
            requireInitialized(database4);
            // The property row is written whether it is active or not, and the result is only
            // logged.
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
                        LogUtils.format(fr2.appId),
                        appContext.getEventBuffer().format(fr2.attribute.name),
                        fr2.attribute.getValue());
            }

            EventStore database5 = this.database;
            requireInitialized(database5);
            database5.markTransactionSuccessful();
        } finally {
            EventStore database6 = this.database;
            requireInitialized(database6);
            database6.finishTransaction();
        }
    }

    /**
     * True when either the GMP app id or the admin app id is non-empty.
     */
    public static final boolean hasIdentifiers(AppMetadata eu) {
        return !TextUtils.isEmpty(eu.gmpAppId) || !TextUtils.isEmpty(eu.adminAppId);
    }

    public static MeasurementManager getAppHost(AppEventPipeline pn) {
        return pn.appContext;
    }

    public final Configurator getDispatcher() {
        Configurator f = this.configurator;
        LooperAwarePreconditions.requireNonNull(f);
        return f;
    }

    public final AppSettings getAppSettings() {
        return Preconditions.requireNonNull(appContext).getFeatureFlags();
    }

    public final EventStore getDatabase() {
        EventStore c = this.database;
        requireInitialized(c);
        return c;
    }

    public final DeviceClock getTimeSource() {
        return appContext.getClock();
    }

    public final AppRuntime getSystemUtils() {
        AppRuntime b = this.appRuntime;
        requireInitialized(b);
        return b;
    }

    /**
     * ClockSource is never started, so only null is checked; this throws before initialize has
     * run.
     */
    public final ClockSource getConnectionManager() {
        ClockSource d = this.connectionManager;
        if (d == null) {
            throw new IllegalStateException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq|{"));
        }
        return d;
    }

    /**
     * The executor comes from the host; checkOnWorkerThread on it guards most methods that touch
     * the store.
     */
    @Override
    public final TaskExecutor getTaskExecutor() {
        return Preconditions.requireNonNull(appContext).getTaskExecutor();
    }

    public final AppConfigStore getAppStore() {
        AppConfigStore a = this.appIdentity;
        requireInitialized(a);
        return a;
    }

    @Override
    public final LogUtils getLogger() {
        return Preconditions.requireNonNull(appContext).getLogger();
    }

    @Override
    public final DeviceClock getClock() {
        return Preconditions.requireNonNull(appContext).getClock();
    }

    public final MeasurementManager getHost() {
        return appContext;
    }

    public final AppContextWrapper getAnalytics() {
        return appContext.getAppSettings();
    }

    public final BlockedSource getDataSink() {
        BlockedSource h = this.dataSink;
        requireInitialized(h);
        return h;
    }

    public final AdIdManager getTimestampStore() {
        return listener;
    }

    @Override
    public final Context getContext() {
        return appContext.getContext();
    }

    /** Throws unless the part has been created and initialized. */
    public static void requireInitialized(PipelineComponent part) {
        if (part == null) {
            throw new IllegalStateException("Upload component not created");
        }
        if (!part.isOpen()) {
            throw new IllegalStateException("Component not initialized: " + part.getClass());
        }
    }

    /** Throws the throwable as it is when unchecked, else wrapped in a RuntimeException. */
    public static RuntimeException rethrowUnchecked(Throwable thrown) {
        if (thrown instanceof RuntimeException) {
            throw (RuntimeException) thrown;
        }
        if (thrown instanceof Error) {
            throw (Error) thrown;
        }
        throw new RuntimeException(thrown);
    }

    /**
     * Guard for entry points: it fails until initialize has set started.
     */
    public final void checkStarted() {
        if (!started) {
            throw new IllegalStateException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq|r"));
        }
    }

    public final ProtoUtils getDataUtils() {
        ProtoUtils g = this.dataUtils;
        requireInitialized(g);
        return g;
    }

    public final EventParamHelper getRemoteConfig() {
        return Preconditions.requireNonNull(appContext).getUtils();
    }

    /**
     * Counts calls only; initialize compares this counter with startCount once.
     */
    public final void recordStop() {
        stopCount++;
    }

    public final void refresh(boolean appInfoChanged) {
        scheduleUpload();
    }

    /**
     * Counts calls only; initialize compares this counter with stopCount once.
     */
    public final void recordStart() {
        startCount++;
    }
}
