/*
 * Builds and runs a measurement engine from a SessionConfig. The constructor creates and starts
 * the helper components in a fixed order and may register activity lifecycle callbacks. It then
 * posts a StartTask, so that initialize() builds the remaining components on the worker thread. A
 * single process-wide instance is created lazily by getInstance using double-checked locking.
 * startUp, startConfigFetch, isMeasurementEnabled and getAnalyticsState run on the worker thread
 * and read shared preferences, settings, consent and bundle flags to decide whether collection
 * happens. handleUploadResponse parses an upload's JSON reply, and the getters throw
 * IllegalStateException when a component is missing or not in the state they require.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.common.wrappers.Wrappers;
import com.telnenor.security.StringDecrypter;

import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main measurement engine. This class handles:
 * - Initialization of the measurement subsystem from SessionConfig.
 * - Lifecycle management of internal components (EventController, MeasurementServiceClient, etc.).
 * - Tracking of "initialized" state.
 * - Consent checks and config checks.
 */
public final class MeasurementManager implements BatchUploadable {

    // --- Singleton ---
    public static volatile MeasurementManager instance;

    // --- Configuration and State ---
    public final String appId;
    public final String gmpAppId;
    public final String appInstanceId;
    public final String appVersion;
    public final Context context;
    public final AppContextWrapper appContextWrapper;
    /**
     * Serves both the wall-clock fallback for startTimeMillis and the elapsed-realtime stamps used
     * by isMeasurementEnabled's re-check window.
     */
    public final DeviceClock clock;
    public final AppSettings featureFlags;
    /**
     * Comes from config.originId when that is set, otherwise from the clock at construction. It is
     * the timestamp passed when consent is applied and the value stored as the first start time.
     */
    public final long startTimeMillis;
    public final boolean debugMode;
    /**
     * Atomic counter bumped by incrementPendingCount. At the end of initialize it is compared with
     * the plain eventCount, and a mismatch is only logged.
     */
    public final AtomicInteger pendingEventCount;

    /**
     * Starts true and changes only through setConfigAllowed on the worker thread.
     * getAnalyticsState returns 8 while it is false.
     */
    public volatile boolean configAllowed;
    /**
     * Nullable: null means the config gave no value. getInstance may overwrite it on an existing
     * instance from the extras, and getAnalyticsState consults it last.
     */
    public volatile Boolean analyticsEnabled;
    /**
     * Set from the source extras only when the stored object is a Boolean; any other type leaves
     * it null. getAnalyticsState checks it after the settings boolean.
     */
    public Boolean bundleAnalyticsFlag;
    /**
     * Optional opt-out from the extras. When true, getAnalyticsState returns 2 unless the settings
     * check has already returned 1.
     */
    public Boolean bundleOptOutFlag;

    /**
     * Plain int, not atomic, incremented by incrementEventCount; initialize compares it with
     * pendingEventCount.
     */
    public int eventCount;
    /**
     * Becomes true only as the last step of initialize; isMeasurementEnabled throws while it is
     * false.
     */
    public boolean initialized = false;

    // --- Core Components ---
    public final LogUtils logger;
    public final EventBuffer eventBuffer;
    public final TaskExecutor scheduler;
    public final EnginePreferences preferences;
    public final EventController activityTracker;
    public final SessionController sessionController;
    public final EventParamHelper utils;
    public final ServiceHelper serviceHelper;
    public final ConnectivityHelper connectivityHelper;
    public final AppInfoManager appInfo;

    // --- Components created on the worker thread ---
    public AppInfoCollector configManager;
    /**
     * Like configManager, these stay null until initialize runs from StartTask, so their getters
     * throw before then.
     */
    public SqlRecordStore uploader;
    public MeasurementServiceClient hitManager;
    public AppMetadataManager appMetadata;

    // --- Enablement State Tracking ---
    public long lastCheckTime;
    public Boolean measurementEnabled; // Cached result of isMeasurementEnabled


    /**
     * Runs on the caller's thread: copies config values, starts the helpers in order, optionally
     * registers lifecycle callbacks, and defers the worker-thread components to StartTask.
     */
    public MeasurementManager(SessionConfig config) {
        this.initialized = false;
        this.pendingEventCount = new AtomicInteger(0);
        // Fails before any config field is read when config is null.
        LooperAwarePreconditions.requireNonNull(config);
        Context appContext = config.appContext;
        this.appContextWrapper = new AppContextWrapper(appContext);
        // Publishes the wrapper through a static holder, so other code can reach it before this
        // constructor has finished.
        ServiceHolder.contextWrapper = appContextWrapper;

        this.context = appContext;
        this.appId = config.appId;
        this.gmpAppId = config.gmpAppId;
        this.appInstanceId = config.appInstanceId;
        this.debugMode = config.enabled;
        this.analyticsEnabled = config.measurementEnabled;
        this.appVersion = config.appVersion;
        this.configAllowed = true; // Assume config is allowed initially

        // Both extras reads are optional; a missing source config, missing extras or a non-Boolean
        // value leaves the matching flag null.
        InitParams sourceConfig = config.sourceConfig;
        if (sourceConfig != null && sourceConfig.extras != null) {
            Object obj = sourceConfig.extras.get(StringDecrypter.decrypt("~}pzz"));
            if (obj instanceof Boolean) {
                this.bundleAnalyticsFlag = (Boolean) obj;
            }
            obj = sourceConfig.extras.get(StringDecrypter.decrypt("~}pzy"));
            if (obj instanceof Boolean) {
                this.bundleOptOutFlag = (Boolean) obj;
            }
        }
        // Static logging setup is done before the LogUtils instance below is created and started.
        LogUtils.init(this.context);
        this.clock = ClockFactory.getInstance();
        // Example: an originId of 1500 makes startTimeMillis 1500 whatever the clock says, while a
        // null originId takes the clock's current time.
        this.startTimeMillis = config.originId != null ? config.originId : this.clock.currentTimeMillis();

        // Created here but loaded only in initialize, on the worker thread.
        featureFlags = new AppSettings(this);

        // Each helper is initialized before it is published in its field
        EnginePreferences preferenceStore = new EnginePreferences(this);
        // Started before it is published, so any code that reads the field afterwards sees a
        // started store.
        preferenceStore.start();
        this.preferences = preferenceStore;

        LogUtils logFormatter = new LogUtils(this);
        logFormatter.start();
        this.logger = logFormatter;

        EventParamHelper paramHelper = new EventParamHelper(this);
        paramHelper.start();
        this.utils = paramHelper;

        // EventBuffer gets its own context built from the config and this manager, and has no
        // start call here.
        BufferContext bufferContext = new BufferContext(config, this);
        this.eventBuffer = new EventBuffer(bufferContext);

        // Stored without a start call; getServiceHelper checks only that it is non-null.
        this.serviceHelper = new ServiceHelper(this);

        AppInfoManager appInfoManager = new AppInfoManager(this);
        appInfoManager.start();
        this.appInfo = appInfoManager;

        EventController eventController = new EventController(this);
        eventController.start();
        this.activityTracker = eventController;

        SessionController sessionTracker = new SessionController(this);
        sessionTracker.start();
        this.sessionController = sessionTracker;

        ConnectivityHelper networkHelper = new ConnectivityHelper(this);
        networkHelper.start();
        this.connectivityHelper = networkHelper;

        // Started before the post below, so StartTask is handed to a running executor.
        TaskExecutor taskQueue = new TaskExecutor(this);
        taskQueue.start();
        this.scheduler = taskQueue;

        // Lifecycle callbacks are registered only when there is no source config or its startTime
        // is zero.
        boolean isStartSessionRequiredInitFlow = config.sourceConfig == null || config.sourceConfig.startTime == 0L;

        // Registration needs an Application context. Otherwise only a warning is logged and no
        // callbacks are attached.
        if (this.context.getApplicationContext() instanceof Application) {
            EventController activityTracker = getActivityTracker();
            if (activityTracker.manager.context.getApplicationContext()
                    instanceof Application) {
                Application application = (Application) activityTracker.manager.context.getApplicationContext();
                // The callback object is created once on the tracker and reused on later passes.
                if (activityTracker.lifecycleCallbacks == null) {
                    activityTracker.lifecycleCallbacks = activityTracker.new LifecycleCallbacksImpl();
                }
                if (isStartSessionRequiredInitFlow) {
                    // Unregistering first means the same callback object is not registered twice
                    // if this path runs again.
                    application.unregisterActivityLifecycleCallbacks(activityTracker.lifecycleCallbacks);
                    application.registerActivityLifecycleCallbacks(activityTracker.lifecycleCallbacks);
                    activityTracker.manager.getLogger().debug()
                            .log(StringDecrypter.decrypt("~}pzx"));
                }
            }

        } else {
            getLogger().warn().log(StringDecrypter.decrypt("~}pz\u007f"));
        }

        // The remaining components are built asynchronously. Until StartTask has run initialize,
        // getters such as getConfigManager and getHitManager throw.
        scheduler.post(new StartTask(this, config));
    }

    /**
     * Singleton accessor.
     */
    public static MeasurementManager getInstance(Context context, InitParams sourceConfig, Long sessionStartTime) {
        // Rebuild the params when the GMP app id or app instance id is missing
        if (sourceConfig != null && (sourceConfig.gmpAppId == null || sourceConfig.appInstanceId == null)) {
            // Keeps id, start time, enabled, app id and extras. The GMP app id, app instance id
            // and app version become null.
            sourceConfig = new InitParams(sourceConfig.id, sourceConfig.startTime,
                    sourceConfig.enabled, sourceConfig.appId, null, null, sourceConfig.extras, null);
        }
        // Both the context and its application context must be non-null, whether or not an
        // instance already exists.
        LooperAwarePreconditions.requireNonNull(context);
        LooperAwarePreconditions.requireNonNull(context.getApplicationContext());
        // Double-checked locking on the volatile field means that concurrent first calls construct
        // a single instance. Later calls skip the lock.
        if (instance == null) {
            synchronized (MeasurementManager.class) {
                if (instance == null) {
                    // Build config and create instance
                    SessionConfig config = new SessionConfig(context, sourceConfig, sessionStartTime);
                    instance = new MeasurementManager(config);
                }
            }
        } else if (sourceConfig != null) {
            // On later calls no new config is built; only the analytics flag from the extras, when
            // that key is present, is applied to the existing instance.
            Bundle bundle = sourceConfig.extras;
            if (bundle != null && bundle.containsKey(StringDecrypter.decrypt("~{vt~"))) {
                // Update analytics enabled state from bundle if provided
                LooperAwarePreconditions.requireNonNull(instance);
                // Writes the volatile field directly, from whatever thread called getInstance.
                instance.analyticsEnabled = sourceConfig.extras.getBoolean(StringDecrypter.decrypt("~{vt~"));
            }
        }
        LooperAwarePreconditions.requireNonNull(instance);
        return instance;
    }

    /**
     * Performs initialization of subsystems on the worker thread.
     * Called by StartTask.
     */
    public static void initialize(MeasurementManager s, SessionConfig config) {
        // Must run on the worker thread; the StartTask posted by the constructor meets this
        // requirement.
        s.getTaskExecutor().checkOnWorkerThread();

        // Settings are loaded before the worker components are created, so they are available when
        // those components start.
        s.featureFlags.load();
        AppMetadataManager metadata = new AppMetadataManager(s);
        metadata.start();
        s.appMetadata = metadata;

        // The collector receives the startTime taken from the session config.
        AppInfoCollector config1 = new AppInfoCollector(s, config.startTime);
        config1.start();
        s.configManager = config1;

        SqlRecordStore uploader = new SqlRecordStore(s);
        uploader.start();
        s.uploader = uploader;

        MeasurementServiceClient manager = new MeasurementServiceClient(s);
        manager.start();
        s.hitManager = manager;

        // Runs after all four worker components have been created and started.
        s.utils.stop();
        s.preferences.stop();

        s.configManager.stop();

        // Log initialization confirmation
        LogChannel verbose = s.getLogger().verbose();
        // The version is read and its result discarded; the logged version is the constant 68000.
        s.featureFlags.getVersion();
        Long version = 68000L;
        verbose.log(StringDecrypter.decrypt("~}pz~"), version);
        s.getLogger().verbose().log(StringDecrypter.decrypt("~}pz}"));

        // When no app id was configured, the collector's identifier is checked and the outcome is
        // logged. No field changes.
        String stringField = config1.getAppIdentifier();
        if (TextUtils.isEmpty(s.appId)) {
            if (s.getUtils().isValidAppId(stringField)) {
                s.getLogger().verbose().log(StringDecrypter.decrypt("~}pz|"));
            } else {
                s.getLogger().verbose().log(StringDecrypter.decrypt("~}pzs") + stringField);
            }
        }
        s.getLogger().info().log(StringDecrypter.decrypt("~}pzr"));

        // A difference between the plain and atomic counters is only logged; initialization still
        // completes.
        if (s.eventCount != s.pendingEventCount.get()) {
            s.getLogger().error().log(StringDecrypter.decrypt("~}p{{"), s.eventCount, s.pendingEventCount.get());
        }
        // Set last, so isMeasurementEnabled accepts calls only once every worker component is in
        // place.
        s.initialized = true;
    }

    /**
     * Only HTTP 200, 204 or 304 together with a null error counts as success. Any other code, or a
     * success code with an error, falls through to the warning at the end.
     */
    public final void handleUploadResponse(String appId, int code, Throwable error, byte[] responseBody,
            Map<String, List<String>> headers) {
        String afKey = StringDecrypter.decrypt("u~pu");
        String conversionDataKey = StringDecrypter.decrypt("}sqx|");
        String nullString = StringDecrypter.decrypt("}x");
        String deepLinkKey = StringDecrypter.decrypt("~}p{x");
        if (code == 200 || code == 204 || code == 304) {
            if (error == null) {
                // The connection flag is set on every success, including one with an empty body.
                getPreferences().connectionFlag.setValue(true);
                if (responseBody != null && responseBody.length != 0) {
                    // The bytes are decoded with the platform default charset.
                    String afAttributionData = new String(responseBody);
                    try {
                        JSONObject jsonObject = new JSONObject(afAttributionData);
                        // Missing keys fall back to nullString for the two text values and to 0.0
                        // for the numeric value.
                        String deepLink = jsonObject.optString(deepLinkKey, nullString);
                        String conversionData = jsonObject.optString(conversionDataKey, nullString);
                        double afSlab = jsonObject.optDouble(afKey, 0.0d);
                        // An empty deep link ends processing after an info log; nothing is stored
                        // or broadcast.
                        if (TextUtils.isEmpty(deepLink)) {
                            getLogger().info().log(StringDecrypter
                                    .decrypt("~}p{\u007f"));
                            return;
                        }
                        CacheOwner helper = getUtils();
                        if (!TextUtils.isEmpty(deepLink)) {
                            // Asks the package manager which activities resolve an Intent whose
                            // data is the parsed deep link.
                            List<ResolveInfo> activities = helper.manager.context.getPackageManager()
                                    .queryIntentActivities(new Intent(StringDecrypter.decrypt("z{t{"),
                                            Uri.parse(deepLink)), 0);
                            // When at least one activity matches, the method logs an event
                            // carrying the conversion data, persists the link and the numeric
                            // value, and broadcasts if the write succeeds.
                            if (activities != null && !activities.isEmpty()) {
                                Bundle bundle = new Bundle();
                                bundle.putString(conversionDataKey, conversionData);
                                bundle.putString(StringDecrypter.decrypt("~{qx\u007f"),
                                        StringDecrypter.decrypt("~}p{~"));
                                activityTracker.logEventNoBundleCheck(StringDecrypter.decrypt("}\u007f{t"),
                                        StringDecrypter.decrypt("~{qx|"), bundle);
                                CacheOwner storeHelper = getUtils();
                                if (!TextUtils.isEmpty(deepLink)) {
                                    boolean committed;
                                    try {
                                        SharedPreferences.Editor editor = storeHelper.manager.context
                                                .getSharedPreferences(StringDecrypter.decrypt("~}p{}"), Context.MODE_PRIVATE).edit();
                                        editor.putString(deepLinkKey, deepLink);
                                        // SharedPreferences has no double type, so the value is
                                        // stored as its raw long bits and must be read back with
                                        // Double.longBitsToDouble. For example, 0.0 is stored as
                                        // 0L.
                                        editor.putLong(afKey, Double.doubleToRawLongBits(afSlab));
                                        committed = editor.commit();
                                    } catch (RuntimeException e) {
                                        // A runtime failure while writing is logged and ends the
                                        // method before any broadcast.
                                        storeHelper.manager.getLogger().error()
                                                .log(StringDecrypter.decrypt("~}p{s"), e);
                                        return;
                                    }
                                    // commit writes synchronously and returns false on failure, in
                                    // which case no broadcast is sent.
                                    if (committed) {
                                        Intent intent = new Intent(StringDecrypter.decrypt("~}p{|"));
                                        storeHelper.manager.context.sendBroadcast(intent);
                                    }
                                }
                                return;
                            }
                        }
                        // No activity can handle the deep link
                        getLogger().warn().log(StringDecrypter.decrypt("~}p{r"), conversionData, deepLink);
                    } catch (JSONException e) {
                        // Malformed JSON is logged; no preference or broadcast results.
                        getLogger().error().log(StringDecrypter.decrypt("~}pt{"), e);
                    }
                } else {
                    // Success code with a missing or empty body.
                    getLogger().info().log(StringDecrypter.decrypt("~}ptz"));
                }
                return;
            }
        }
        // Reached for any non-success code, and for a success code that came with a non-null
        // error.
        getLogger().warn().log(StringDecrypter.decrypt("~}pty"), code, error);
    }

    // --- Service Lifecycle and Consent ---

    public final void startConfigFetch() {
        // Worker-thread only. The method decides whether a config request is due, checks
        // connectivity, and then hands an UploadTask with an UploadCallback for this manager to
        // the background executor.
        getTaskExecutor().checkOnWorkerThread();
        requireReady(getConnectivityHelper());

        String appId = getConfigManager().getAppIdentifier();
        // The casts below read first as a string and unbox second as a Boolean, so second must be
        // non-null.
        Pair configPair = getPreferences().getProperty(appId);

        // A fetch goes ahead only when the feature is enabled, the stored Boolean is false and the
        // stored string is non-empty.
        boolean isConfigAllowed = featureFlags.isEnabled()
                && !(Boolean) configPair.second
                && !TextUtils.isEmpty((CharSequence) configPair.first);

        if (!isConfigAllowed) {
            getLogger().info().log(StringDecrypter.decrypt("~}pt\u007f"));
            return;
        }

        // Check network connectivity
        ConnectivityHelper networkHelper = this.getConnectivityHelper();
        networkHelper.ensureInitialized();
        // A null ConnectivityManager or a SecurityException leaves network null, which is treated
        // the same as being offline.
        ConnectivityManager cm = (ConnectivityManager) networkHelper.manager.context
                .getSystemService(StringDecrypter.decrypt("~xs|"));
        NetworkInfo network = null;
        if (cm != null) {
            try {
                network = cm.getActiveNetworkInfo();
            } catch (SecurityException e) {
                // Ignore SecurityException if ACCESS_NETWORK_STATE is missing
            }
        }
        if (network == null || !network.isConnected()) {
            getLogger().warn().log(StringDecrypter.decrypt("~}ptx"));
            return; // No network
        }

        // Build URL and enqueue upload task
        EventParamHelper storeHelper = getUtils();
        // The version is read and discarded; the URL is built with the constant 68000.
        getConfigManager().manager.featureFlags.getVersion();
        // The last argument is one less than the stored clock value. For example, a stored 5000 is
        // passed as 4999.
        URL url = storeHelper.buildUploadUrl(68000L, appId, (String) configPair.first,
                getPreferences().clockFlag.get() - 1L);
        // A null URL skips the upload without any log.
        if (url != null) {
            ConnectivityHelper networkHelper2 = getConnectivityHelper();
            UploadCallback callback = new UploadCallback(this);
            // Before posting, the helper is checked for the worker thread and initialization, and
            // both url and callback must be non-null.
            networkHelper2.checkOnWorkerThread();
            networkHelper2.ensureInitialized();
            LooperAwarePreconditions.requireNonNull(url);
            LooperAwarePreconditions.requireNonNull(callback);
            networkHelper2.manager.getTaskExecutor()
                    .postBackground(new UploadTask(networkHelper2, appId, url, null, null, callback, null));
        }
    }

    /**
     * Worker-thread only. Settles consent, records the first start time, then either logs why
     * measurement is off or, when it is on, reconciles stored app ids and starts the app, session
     * and service work. checkedFlag is set once the method completes normally.
     */
    public final void startUp(InitParams config) {
        getTaskExecutor().checkOnWorkerThread();
        ConsentSettings consent = getPreferences().getConsent();
        EnginePreferences prefs = getPreferences();
        prefs.checkOnWorkerThread();
        // Defaults to 100 when nothing is stored. That matches none of the source values tested
        // below.
        int storedConsentSource = prefs.getPreferences().getInt(StringDecrypter.decrypt("~x{y~"), 100);

        Boolean analytics = featureFlags.getOptionalBoolean(StringDecrypter.decrypt("~}pt~"));
        Boolean nonAnalytics = featureFlags.getOptionalBoolean(StringDecrypter.decrypt("~}pt}"));

        // consent2 stays null unless a branch picks a consent to apply. age records that branch's
        // level: -10 for settings, 30 for extras.
        ConsentSettings consent2 = null;
        int age = -10;
        // Determine initial consent state based on settings or previous state
        if ((analytics != null || nonAnalytics != null) && getPreferences().canStore(-10)) {
            age = -10;
            consent2 = new ConsentSettings(analytics, nonAnalytics);
        } else if (!TextUtils.isEmpty(getConfigManager().getAppIdentifier()) && (storedConsentSource == 0 || storedConsentSource == 30
                || storedConsentSource == 10 || storedConsentSource == 30 || storedConsentSource == 30 || storedConsentSource == 40)) {
            // This branch applies DEFAULT itself and leaves consent2 null, so updateDataCollection
            // later receives the consent read from preferences.
            getActivityTracker().applyConsent(ConsentSettings.DEFAULT, -10, startTimeMillis);
        } else if (TextUtils.isEmpty(getConfigManager().getAppIdentifier()) && config != null && config.extras != null && getPreferences().canStore(30)) {
            ConsentSettings consent1;
            consent1 = ConsentSettings.fromBundle(config.extras);
            // Extras that equal DEFAULT are ignored and change nothing.
            if (!consent1.equals(ConsentSettings.DEFAULT)) {
                consent2 = consent1;
                age = 30;
            }
        }
        if (consent2 != null) {
            getActivityTracker().applyConsent(consent2, age, startTimeMillis);
            consent = consent2;
        }
        // Receives either the consent applied above or the one read from preferences at the top.
        getActivityTracker().updateDataCollection(consent);

        // Record initial start time if first run
        if (getPreferences().lastStartTime.get() == 0L) {
            // Runs only when the stored start time is 0, meaning none has been recorded; any
            // non-zero value is kept as is.
            getLogger().debug().log(StringDecrypter.decrypt("~}pt|"), startTimeMillis);
            getPreferences().lastStartTime.set(startTimeMillis);
        }

        getActivityTracker().bundleSanitizer.reset();

        // When measurement is off, diagnostics are logged only if getAnalyticsState returns 0, and
        // no state is changed.
        if (!isMeasurementEnabled()) {
            if (isActive()) {
                if (!getUtils().isPermissionGranted(StringDecrypter.decrypt("~}pts"))) {
                    getLogger().error().log(StringDecrypter
                            .decrypt("~}ptr"));
                }
                if (!getUtils().isPermissionGranted(StringDecrypter.decrypt("xzw{"))) {
                    getLogger().error().log(StringDecrypter
                            .decrypt("~}pu{"));
                }
                // Component checks are skipped for instant apps and when the settings flag is set.
                // These are the same exemptions that isMeasurementEnabled allows.
                if (!Wrappers.packageManager(context).isCallerInstantApp()
                        && !this.featureFlags.isFlagSet()) {
                    if (!EventParamHelper.isReceiverEnabled(this.context)) {
                        getLogger().error().log(StringDecrypter
                                .decrypt("~}puz"));
                    }
                    if (!EventParamHelper.isServiceEnabledFor(this.context, false)) {
                        getLogger().error().log(StringDecrypter
                                .decrypt("~}puy"));
                    }
                }
                // Logged in every case where the state is active but measurement is off, after the
                // specific reasons above.
                getLogger().error().log(StringDecrypter.decrypt("~}pux"));
            }
        } else {
            // App id reconciliation runs only when at least one of the primary or fallback ids is
            // non-empty.
            if (!TextUtils.isEmpty(getConfigManager().getAppIdentifier())
                    || !TextUtils.isEmpty(getConfigManager().getFallbackAppId())) {
                // Check for app ID change
                EventParamHelper storeHelper = getUtils();
                String appIdentifier = getConfigManager().getAppIdentifier();
                EnginePreferences storedIdPrefs = getPreferences();
                storedIdPrefs.checkOnWorkerThread();
                String appIdKey = StringDecrypter.decrypt("}szyx");
                String storedAppId = storedIdPrefs.getPreferences().getString(appIdKey, null);
                String fallbackId = getConfigManager().getFallbackAppId();
                EnginePreferences storedFallbackPrefs = getPreferences();
                storedFallbackPrefs.checkOnWorkerThread();
                String fallbackKey = StringDecrypter.decrypt("}ss\u007fx");
                // Compares the current primary and fallback ids with the stored ones; a true
                // result triggers the reset below.
                boolean appIdChanged = storeHelper.valuesDiffer(appIdentifier, storedAppId, fallbackId,
                        storedFallbackPrefs.getPreferences().getString(fallbackKey, null));
                if (appIdChanged) {
                    getLogger().verbose().log(StringDecrypter
                            .decrypt("~}pu\u007f"));
                    EnginePreferences preferenceStoreHelper = getPreferences();
                    preferenceStoreHelper.checkOnWorkerThread();
                    // The stored flag is read before the clear and written back afterwards, so it
                    // survives the reset while every other key is removed.
                    Boolean b = preferenceStoreHelper.getStoredFlag();
                    SharedPreferences.Editor editor = preferenceStoreHelper.getPreferences().edit();
                    editor.clear();
                    // apply updates the in-memory preferences at once and writes to disk
                    // asynchronously.
                    editor.apply(); // Clear old persistent prefs

                    if (b != null) {
                        preferenceStoreHelper.storeFlag(b);
                    }
                    // After an id change, queued records are dropped and the service connection is
                    // rebuilt by unbinding and binding again.
                    getUploader().clear(); // Clear queued data
                    hitManager.unbindService();
                    hitManager.bindToService();
                    // The start time and stored consent value are reset to match the new identity.
                    getPreferences().lastStartTime.set(startTimeMillis);
                    getPreferences().consentStore.set(null);
                }

                // Save current app IDs to preferences
                EnginePreferences preferenceStoreHelper = getPreferences();
                String appId = getConfigManager().getAppIdentifier();
                preferenceStoreHelper.checkOnWorkerThread();
                SharedPreferences.Editor editor = preferenceStoreHelper.getPreferences().edit();
                editor.putString(appIdKey, appId);
                editor.apply();

                EnginePreferences preferenceStoreHelper2 = getPreferences();
                String fallbackAppId = getConfigManager().getFallbackAppId();
                preferenceStoreHelper2.checkOnWorkerThread();
                SharedPreferences.Editor editor2 = preferenceStoreHelper2.getPreferences().edit();
                editor2.putString(fallbackKey, fallbackAppId);
                editor2.apply();
            }
            // Reset stored value if consent is not granted
            if (!getPreferences().getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                getPreferences().consentStore.set(null);
            }
            // The tracker receives null when missing analytics storage consent cleared the value
            // just above.
            getActivityTracker().setAppInstanceId(getPreferences().consentStore.get());
            FlagsHolder.initialize();

            // The class-load probe runs only when the classLoadCheck setting is on.
            if (this.featureFlags.getBoolean(null, CacheSettings.classLoadCheck)) {
                CacheOwner eventParamHelper = getUtils();
                try {
                    eventParamHelper.manager.context.getClassLoader()
                            .loadClass(StringDecrypter
                                    .decrypt("~}pu~"));
                } catch (ClassNotFoundException ignored) {
                    // Only reached when the class cannot be loaded; a non-empty bundleFlag is then
                    // cleared with a warning.
                    if (!TextUtils.isEmpty(getPreferences().bundleFlag.get())) {
                        getLogger().warn().log(StringDecrypter
                                .decrypt("~}pu}"));
                        getPreferences().bundleFlag.set(null);
                    }
                }
            }

            if (!TextUtils.isEmpty(getConfigManager().getAppIdentifier())
                    || !TextUtils.isEmpty(getConfigManager().getFallbackAppId())) {
                boolean active = isActive();

                // The first-run flag is written only when it is not already set and the setting is
                // off. It takes the inverse of the active state: active gives false.
                if (!getPreferences().isFirstRun() && !this.featureFlags.isSettingEnabled()) {
                    getPreferences().setFirstRun(!active);
                }
                if (active) {
                    getActivityTracker().handleAppStart();
                }
                getSessionController().sessionMonitor.checkAppForeground();
                // Requests user properties and then queues the stored user attribute value on the
                // service client.
                getHitManager().getUserProperties(new AtomicReference<>());
                getHitManager().queueBundle(getPreferences().userAttributeStore.get());
            }
        }

        // Signal that initialization checks are complete
        getPreferences().checkedFlag.setValue(true);
    }

    // --- Enablement Checks ---

    /**
     * Checks if all required permissions and component settings are met.
     * A negative result is re-checked after at most one second.
     */
    public final boolean isMeasurementEnabled() {
        // Throws until initialize has finished, whatever thread calls it.
        if (!initialized) {
            throw new IllegalStateException(StringDecrypter
                    .decrypt("~}pu|"));
        }
        getTaskExecutor().checkOnWorkerThread();
        Boolean enabled = this.measurementEnabled;
        // Re-evaluates when there is no cached result, no recorded check time, or a cached false
        // older than one second; a cached true is kept. Example: false cached at 10000 ms and a
        // call at 11500 ms gives a gap of 1500, so it is recomputed.
        if (enabled == null || this.lastCheckTime == 0L || (!enabled && Math
                .abs(clock.elapsedRealtime() - this.lastCheckTime) > 1000L)) {
            this.lastCheckTime = clock.elapsedRealtime();
            // Needs both permissions, and in addition either instant-app status, the settings
            // flag, or both the receiver and the service enabled.
            boolean enabledFromPackageManager = (getUtils().isPermissionGranted(StringDecrypter.decrypt("~}pts"))
                    && getUtils().isPermissionGranted(StringDecrypter
                    .decrypt("xzw{")))
                    && (Wrappers.packageManager(this.context).isCallerInstantApp()
                    || this.featureFlags.isFlagSet()
                    || (EventParamHelper.isReceiverEnabled(this.context) && EventParamHelper
                    .isServiceEnabledFor(this.context, false)));
            // The package checks must also be met by a valid id pair, as judged by areAppIdsValid,
            // or by any non-empty fallback id.
            this.measurementEnabled =
                    (enabledFromPackageManager && getUtils().areAppIdsValid(this.getConfigManager().getAppIdentifier(),
                            this.getConfigManager().getFallbackAppId()))
                            || (enabledFromPackageManager && !TextUtils.isEmpty(this.getConfigManager().getFallbackAppId()));
        }
        // Unboxing is safe here because the branch above assigns a value whenever the cache was
        // null.
        return measurementEnabled;
    }


    /**
     * Calculates the current analytics collection state from settings, preferences and bundle flags.
     * Returns 0 when collection is enabled, otherwise a code for the source that disabled it.
     */
    public final int getAnalyticsState() {
        getTaskExecutor().checkOnWorkerThread();
        // The first decisive source wins, in this order: settings 1, bundle opt-out 2, config
        // disallowed 8, stored flag 3, settings boolean 4, bundle flag 5, constructor flag 7.
        if (this.featureFlags.isSettingEnabled()) {
            return 1;
        }
        if (bundleOptOutFlag != null && bundleOptOutFlag) {
            return 2;
        }
        getTaskExecutor().checkOnWorkerThread();
        if (!configAllowed) {
            return 8;
        }
        Boolean pref = getPreferences().getStoredFlag();
        if (pref != null) {
            return pref ? 0 : 3;
        }
        AppSettings settings = this.featureFlags;
        AppContextWrapper wrapper = settings.manager.appContextWrapper;
        Boolean settingFlag = settings.getOptionalBoolean(StringDecrypter.decrypt("~}pus"));
        // Example: with no earlier source decisive, a stored flag of null and a settings value of
        // false, the result is 4; a settings value of true gives 0.
        if (settingFlag != null) {
            return settingFlag ? 0 : 4;
        }
        Boolean manifestX = this.bundleAnalyticsFlag;
        if (manifestX != null) {
            if (manifestX) {
                return 0;
            }
            return 5;
        }
        if (analyticsEnabled != null) {
            return analyticsEnabled ? 0 : 7;
        }
        // With every source unset, collection counts as enabled.
        return 0;
    }

    // --- Accessors (Ensure State) ---

    public static final void requireInitialized(BaseComponent component) {
        // Throws for a null component, and for one whose isInitialized is false, naming its class
        // in the message.
        if (component == null) {
            throw new IllegalStateException(StringDecrypter.decrypt("~}p{y"));
        }
        if (!component.isInitialized()) {
            throw new IllegalStateException(StringDecrypter.decrypt("~\u007fsuz") + component.getClass());
        }
    }

    /**
     * Throws every time it is called.
     */
    public static final void throwNotInitialized() {
        throw new IllegalStateException(StringDecrypter.decrypt("~}p{z"));
    }

    /**
     * Passes only when the component is non-null and its isClosed() returns true. Used for the
     * metadata manager, connectivity helper, scheduler and logger.
     */
    public static final void requireReady(ManagedLifecycle component) {
        if (component == null) {
            throw new IllegalStateException(StringDecrypter.decrypt("~}p{y"));
        }
        if (!component.isClosed()) {
            throw new IllegalStateException(StringDecrypter.decrypt("~\u007fsuz") + component.getClass());
        }
    }

    /**
     * Null check only, with no state check; used by getPreferences and getUtils.
     */
    public static final void requireNonNullHelper(CacheOwner helper) {
        if (helper == null) {
            throw new IllegalStateException(StringDecrypter.decrypt("~}p{y"));
        }
    }

    /**
     * Throws before initialize has created the metadata manager, because the field is null until
     * then.
     */
    public final AppMetadataManager getAppMetadataManager() {
        requireReady(this.appMetadata);
        return this.appMetadata;
    }

    /**
     * Null until initialize runs, so any call made before StartTask completes throws.
     */
    public final AppInfoCollector getConfigManager() {
        requireInitialized(this.configManager);
        return this.configManager;
    }

    public final SqlRecordStore getUploader() {
        requireInitialized(this.uploader);
        return this.uploader;
    }

    public final EventBuffer getEventBuffer() {
        return eventBuffer;
    }

    /**
     * Returns the logger if it is enabled, otherwise null.
     */
    public final LogUtils getLoggerOrNull() {
        // Same test as requireReady, but without throwing: returns the logger only when isClosed()
        // is true, otherwise null.
        LogUtils current = this.logger;
        return current == null ? null : current.isClosed() ? current : null;
    }

    public final EnginePreferences getPreferences() {
        requireNonNullHelper(this.preferences);
        return this.preferences;
    }

    /**
     * Unchecked, unlike getTaskExecutor, which applies requireReady first.
     */
    public final TaskExecutor getScheduler() {
        return this.scheduler;
    }

    public final EventController getActivityTracker() {
        requireInitialized(this.activityTracker);
        return this.activityTracker;
    }

    public final ConnectivityHelper getConnectivityHelper() {
        requireReady(this.connectivityHelper);
        return this.connectivityHelper;
    }

    public final AppInfoManager getAppInfoManager() {
        requireInitialized(this.appInfo);
        return this.appInfo;
    }

    public final MeasurementServiceClient getHitManager() {
        requireInitialized(this.hitManager);
        return this.hitManager;
    }

    public final SessionController getSessionController() {
        requireInitialized(this.sessionController);
        return this.sessionController;
    }

    public final EventParamHelper getUtils() {
        requireNonNullHelper(this.utils);
        return this.utils;
    }

    public final String getAppId() {
        return appId;
    }

    public final String getGmpAppId() {
        return gmpAppId;
    }

    public final String getAppInstanceId() {
        return appInstanceId;
    }

    public final String getAppVersion() {
        return appVersion;
    }

    @Override
    public final TaskExecutor getTaskExecutor() {
        // Every worker-thread check in this class goes through this getter, so each one also
        // requires the scheduler to pass requireReady.
        requireReady(this.scheduler);
        return this.scheduler;
    }

    @Override
    public final LogUtils getLogger() {
        // Logging calls throw when the logger fails requireReady. Use getLoggerOrNull where a null
        // is preferable to an exception.
        requireReady(this.logger);
        return this.logger;
    }

    @Override
    public final DeviceClock getClock() {
        return clock;
    }

    public final AppContextWrapper getAppSettings() {
        return appContextWrapper;
    }

    @Override
    public final Context getContext() {
        return context;
    }

    /**
     * Atomic increment, which can be called from any thread; compared with eventCount in
     * initialize.
     */
    public final void incrementPendingCount() {
        pendingEventCount.incrementAndGet();
    }

    /**
     * Non-atomic increment of a plain int.
     */
    public final void incrementEventCount() {
        eventCount++;
    }

    /**
     * Writes the volatile field directly with no thread check, unlike setConfigAllowed.
     */
    public final void setAnalyticsEnabled(boolean enabled) {
        this.analyticsEnabled = enabled;
    }

    public final void setConfigAllowed(boolean isAllowed) {
        getTaskExecutor().checkOnWorkerThread();
        this.configAllowed = isAllowed;
    }

    /**
     * A null value counts as disabled.
     */
    public final boolean isAnalyticsEnabled() {
        return analyticsEnabled != null && analyticsEnabled;
    }

    /**
     * True only when getAnalyticsState returns 0, so it inherits that method's worker-thread
     * requirement.
     */
    public final boolean isActive() {
        return getAnalyticsState() == 0;
    }

    public final boolean isConfigAllowed() {
        getTaskExecutor().checkOnWorkerThread();
        return this.configAllowed;
    }

    public final boolean isAppIdMissing() {
        return TextUtils.isEmpty(this.appId);
    }

    public final boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Null check only, with the same message as requireNonNullHelper; no lifecycle state is
     * checked.
     */
    public final ServiceHelper getServiceHelper() {
        ServiceHelper helper = this.serviceHelper;
        if (helper == null) {
            throw new IllegalStateException(StringDecrypter.decrypt("~}p{y"));
        }
        return helper;
    }

    /**
     * Returned without any check. It exists from the constructor on but is loaded only in
     * initialize.
     */
    public final AppSettings getFeatureFlags() {
        return featureFlags;
    }
}
