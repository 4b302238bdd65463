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

/**
 * Singleton pipeline. The constructor builds and starts the first sub-components, and initialize
 * adds the rest on the scheduler thread.
 */
public final class AppEventPipeline implements BatchUploadable {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile AppEventPipeline instance;

    public final ClientHelper analyticsService;
    public final ProtoUtils dataUtils;
    public final AppRuntime appRuntime;
    public final ConfigStore2 appIdentity;
    public final MeasurementManager appContext;

    public boolean started = false;

    public final DataListener dataListener =
            new CallbackAdapter(this);
    public Configurator configurator;

    public EventStore database;

    public AdIdManager listener;
    public AudienceFilterProcessor dispatcher;
    public BlockedSource dataSink;
    public EventRecorder uploader;
    public ClockSource connectionManager;

    public final Map settingsCache;
    public final Map listenersByName;

    public ComponentState componentState;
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
    public long lastBatchTime;

    public AppEventPipeline(MeasurementConfig config, MeasurementManager manager) {
        Preconditions4.requireNonNull(config);
        this.appContext = MeasurementManager.getInstance(config.context, null, null);

        lastBatchTime = -1L;

        ClientHelper sub0 = new ClientHelper(this);
        analyticsService = sub0;

        ProtoUtils sub1 = new ProtoUtils(this);
        sub1.tryStart();
        this.dataUtils = sub1;

        AppRuntime sub2 = new AppRuntime(this);
        sub2.tryStart();
        this.appRuntime = sub2;

        ConfigStore2 sub3 = new ConfigStore2(this);
        sub3.tryStart();
        this.appIdentity = sub3;

        settingsCache = new HashMap();
        listenersByName = new HashMap();

        // Submitted last, so the queued task sees every field the constructor assigned.
        getScheduler()
                .submit(new StartupTask(this, config));
    }

    // Appends the error code and error name params unless the bundle already carries the error code.
    public static final void addErrorParams(EventBundle bundle, int value, String name) {
        List params = bundle.getParams();
        // Returns on the first match, so the code and name pair is never added twice. A bundle
        // that already holds the code keeps whatever name it has.
        for (int i = 0; i < params.size(); i++) {
            if (StringDecrypter.decrypt("}}qts").equals(((BatchItem) params.get(i)).getName()))
                return;
        }
        BatchItemBuilder builder = BatchItem.newBuilder();
        builder.setName(StringDecrypter.decrypt("}}qts"));
        builder.setIntValue(Long.valueOf(value));
        BatchItem paramValue = (BatchItem) builder.build();
        builder = BatchItem.newBuilder();
        builder.setName(StringDecrypter.decrypt("}sq}~"));
        builder.setStringValue(name);
        BatchItem paramKey = (BatchItem) builder.build();

        // The value param always goes in before the name param.
        bundle.addParam(paramValue);
        bundle.addParam(paramKey);
    }


    /**
     * Removes only the first param whose name matches. A missing key leaves the bundle unchanged,
     * and a null key throws NullPointerException.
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
     * Returns the same object so callers can check and use it in one step. Throws when it is null
     * or not open.
     */
    public static final BaseRequest2 requireOpen(BaseRequest2 u) {
        if (u == null)
            throw new IllegalStateException(StringDecrypter.decrypt("~\u007fsuy"));
        if (u.isOpen()) {
            return u;
        }
        throw new IllegalStateException(StringDecrypter.decrypt("~\u007fsuz") + String.valueOf(u.getClass()));
    }

    /**
     * The first caller's context builds the instance. Contexts passed by later calls are ignored.
     */
    public static AppEventPipeline getInstance(Context context) {
        Preconditions4.requireNonNull(context);
        Preconditions4.requireNonNull(context.getApplicationContext());
        if (instance == null) {
            synchronized (AppEventPipeline.class) {
                if (instance == null) {
                    MeasurementConfig config = Preconditions4.requireNonNull(
                            new MeasurementConfig(context));
                    instance = new AppEventPipeline(config, null);
                }
            }
        }
        return instance;
    }

    /**
     * Must run on the scheduler thread. started is set only after every component here has been
     * created.
     */
    public static void initialize(AppEventPipeline u, MeasurementConfig config) {

        u.getScheduler().verifyThread();
        Configurator c = new Configurator(u);
        u.configurator = c;

        EventStore store = new EventStore(u);
        store.tryStart();
        u.database = store;

        u.getAppSettings().attach(Preconditions4.requireNonNull(u.appIdentity));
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

        // A start/stop count mismatch is only logged and does not stop initialization.
        if (u.startCount != u.stopCount) {
            u.getLogger().getWarningLogger().logValues(
                    StringDecrypter.decrypt("~\u007fsux"),
                    u.startCount, u.stopCount);
        }

        u.started = true;
    }

    public final void storeConsentSettings(String appId, ConsentSettings settings) {

        getScheduler().verifyThread();

        checkStarted();
        // The cache is updated before the write, so it keeps the new settings even when the insert
        // below fails.
        settingsCache.put(appId, settings);
        EventStore store = database;
        requireOpen(store);
        Preconditions4.requireNonNull(appId);
        Preconditions4.requireNonNull(settings);
        store.verifyThread();
        store.verifyOpen();
        ContentValues values = new ContentValues();
        values.put(StringDecrypter.decrypt("txp~"), appId);
        values.put(StringDecrypter.decrypt("~\u007fsu\u007f"), settings.serialize());
        try {
            // 5 replaces an existing row with the same key
            if (store.getWritableDatabase().insertWithOnConflict(StringDecrypter.decrypt("}|sx|"), null, values,
                    5) == -1L) {
                // An insert that returns -1 is logged and not thrown, so callers never see the
                // failure.
                store.manager.getLogger().getWarningLogger().logValue(
                        StringDecrypter.decrypt("~\u007fsu~"), LogUtils.obscure(appId));
            }
        } catch (SQLiteException e) {
            store.manager.getLogger().getWarningLogger().logValues(
                    StringDecrypter.decrypt("~\u007fsu}"), LogUtils.obscure(appId), e);
        }
    }

    /**
     * Must run on the scheduler thread. Entries without identifiers are dropped. For a disabled
     * app only the metadata is stored and the attribute is dropped.
     */
    public final void storeUserAttribute(UserAttribute attribute, AppMetadata meta) {

        getScheduler().verifyThread();

        checkStarted();

        if (!hasIdentifiers(meta)) {
            return;
        }

        if (!meta.enabled) {
            upsertAppMetadata(meta);
            return;
        }

        // The error event carries the name cut to 24 characters and the full name length, which is
        // 0 for a null name.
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

        errs = getRemoteConfig().validateUserProperty(attribute.name, attribute.getValue());
        if (errs != 0) {
            EventParamHelper helper = getRemoteConfig();
            getAppSettings();
            String truncated = helper.truncateString(attribute.name, 24, true);
            // The reported length is the value's length only for text values, and 0 for anything
            // else.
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

        Object attrValue = getRemoteConfig().normalizeUserProperty(attribute.name, attribute.getValue());
        // A value the normalizer rejects is dropped without an error event.
        if (attrValue == null) {
            return;
        }

        // This attribute also bumps a stored counter, which is written before the attribute
        // itself. For example, a stored counter of 4 becomes 5. With no counter but an event stat
        // count of 2 it becomes 3, and with neither it becomes 1.
        if (StringDecrypter.decrypt("~xt~s")
                .equals(attribute.name)) {
            long time = attribute.timestamp;
            String appId = Preconditions4.requireNonNull(meta.appId);
            long sessioncount = 0;
            EventStore store = database;
            requireOpen(store);
            EventRecord2 e = store.getUserAttribute(appId,
                    StringDecrypter.decrypt("~xt~|"));
            // A counter of any type other than Long is ignored, and the event stat count is used
            // instead.
            if (e != null && e.value instanceof Long) {
                sessioncount = (Long) e.value;
            } else {
                if (e != null) {
                    getLogger().getDebugLogger().logValue(
                            StringDecrypter.decrypt("~\u007fsu|"), e.value);
                }
                store = database;
                requireOpen(store);
                EventStat s = store.getEventStat(appId, StringDecrypter.decrypt("~\u007fsus"));
                if (s != null) {
                    sessioncount = s.count;
                    getLogger().getInfoLogger().logValue(StringDecrypter.decrypt("~\u007fsur"),
                            sessioncount);
                }
            }
            // Stores the incremented counter as a separate user attribute
            Long getDataUtils = (sessioncount + 1);
            UserAttribute userAttribute = new UserAttribute(StringDecrypter.decrypt("~xt~|"), time, getDataUtils, attribute.origin);

            storeUserAttribute(userAttribute, meta);
        }

        EventRecord2 e = new EventRecord2(Preconditions4.requireNonNull(meta.appId),
                Preconditions4.requireNonNull(attribute.origin),
                attribute.name, attribute.timestamp, attrValue);
        getLogger().getInfoLogger().logValues(StringDecrypter.decrypt("~\u007fp|{"),
                appContext.getEventBuffer().formatEventName(e.name),
                attrValue);
        EventStore store = database;
        requireOpen(store);

        // The optional delete, the metadata upsert and the attribute write commit together. The
        // finally block ends the transaction even when one of them throws.
        store.startTransaction();
        try {
            if (StringDecrypter.decrypt("~rvx").equals(e.name)) {
                store = database;
                requireOpen(store);
                EventRecord2 count = store.getUserAttribute(meta.appId, StringDecrypter.decrypt("~rvx"));

                // The related row is removed only when a previous value exists and differs from
                // the new one.
                if (count != null && !e.value.equals(count.value)) {

                    store = database;
                    requireOpen(store);
                    store.deleteRow(meta.appId,
                            StringDecrypter.decrypt("~\u007fp|z"));
                }
            }
            upsertAppMetadata(meta);
            store = database;
            requireOpen(store);
            boolean q = store.storeUserAttribute(e);
            store = database;
            requireOpen(store);
            // Marked successful before q is checked, so a rejected attribute write still commits
            // the metadata and any delete.
            store.markTransactionSuccessful();
            if (!q) {
                getLogger().getWarningLogger().logValues(StringDecrypter.decrypt("~\u007fp|y"),
                        appContext.getEventBuffer().formatEventName(e.name), e.value);
                // A rejected write is reported as error code 9, with no name and length 0.
                getRemoteConfig().sendErrorEvent(dataListener, meta.appId, 9, null, null, 0);
            }
        } finally {

            store = database;
            requireOpen(store);
            store.finishTransaction();
        }
    }
}
