package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.TextUtils;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;
import java.nio.channels.FileLock;
import java.util.List;
import java.util.Map;

public final class AppEventPipeline implements BatchUploadable {
    public final Map listenersByName;
    public final MetadataStore metadataStore;
    public EventReceiver uploader;
    public Configurator configurator;
    public final EventBatcher batcher;
    public final AppInstance appInstance;
    public final RuntimeConfig runtimeConfig;
    public int startCount;
    public EventDatabase database;
    public ConsentSettings consentSettings;
    public List pendingEvents;
    public boolean connected;
    public boolean databaseChecked;
    public boolean started = false;

    public boolean deferred;
    public List eventsBackup;
    public FileLock fileLock;
    public final MeasurementRuntime appContext;

    /**
     * Handles one app launch on the worker thread after start-up. appId must be non-empty.
     * Requests without identifiers are ignored.
     */
    public final void handleAppLaunch(EventRequest request) {
        String updatedSystemFlagKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xt~{");
        String systemFlagKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xt}r");
        String referrerPackage = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~ry\u007f");
        String countKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xt}s");
        String updateKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xt}|");
        String selection = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}szy|");
        getScheduler().checkOnWorkerThread();
        checkStarted();
        Checks.checkNotNull(request);
        Checks.checkNotEmpty(request.appId);
        if (!hasIdentifiers(request)) {
            return;
        }
        EventDatabase store = this.database;
        checkPresent(store);
        ClientSession session = store.getClientSession(request.appId);
        // The stored session lacks an id that the request now supplies. The counter and metadata
        // are reset so earlier state is not carried over to the new id.
        if (session != null && TextUtils.isEmpty(session.getGmpAppId()) && !TextUtils.isEmpty(request.gmpAppId)) {
            session.setCounter(0L);
            EventDatabase sessionStore = this.database;
            checkPresent(sessionStore);
            sessionStore.saveClientSession(session);
            MetadataStore metadata = this.metadataStore;
            checkPresent(metadata);
            metadata.resetForApp(request.appId);
        }
        // With measurement disabled, only app metadata is updated. No transaction is opened and no
        // events or attributes are written.
        if (!request.measurementEnabled) {
            upsertAppMetadata(request);
            return;
        }
        long timestamp = request.eventTimestamp;
        // A zero timestamp means none was supplied. The current clock time is used for every
        // record written below.
        if (timestamp == 0L) {
            timestamp = getClock().currentTimeMillis();
        }
        this.appContext.getAppMetadataManager().checkReady();
        int launchType = request.launchType;
        // Only 0 and 1 are accepted. Any other value is logged and treated as 0, which takes the
        // first-launch path.
        if (launchType != 0 && launchType != 1) {
            getLogger().warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqxx"),
                    MeasurementLog.safeAppId(request.appId), launchType);
            launchType = 0;
        }
        EventDatabase transactionStore = this.database;
        checkPresent(transactionStore);
        // Everything up to setTransactionSuccessful commits together, including the per-app
        // deletes below. An exception thrown before that point rolls all of it back, because the
        // finally block always ends the transaction.
        transactionStore.beginTransaction();
        try {
            EventDatabase propertyStore = this.database;
            checkPresent(propertyStore);
            UserPropertyRecord property = propertyStore.getUserProperty(request.appId,
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|ptr"));
            // The stored property is overwritten only when it is absent or was written under the
            // same origin used here. A value set under any other origin is left untouched.
            if (property == null
                    || mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007f{t").equals(property.origin)) {
                if (request.optInFlag != null) {
                    String name = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|ptr");
                    Long value = request.optInFlag.booleanValue() ? 1L : 0L;
                    String origin = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007f{t");
                    ConfigRecord attribute = new ConfigRecord(name, timestamp, value, origin);
                    // The write is skipped when the stored value already equals the new one, which
                    // avoids a duplicate record on every launch.
                    if (property == null || !property.value.equals(attribute.value)) {
                        recordAttribute(attribute, request);
                    }
                } else if (property != null) {
                    String name = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|ptr");
                    String origin = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007f{t");
                    handleAttribute(new ConfigRecord(name, timestamp, null, origin), request);
                }
            }

            EventDatabase existingStore = this.database;
            checkPresent(existingStore);
            ClientSession existing = existingStore.getClientSession(Checks.checkNotNull(request.appId));
            // When the remote config says the ids or versions no longer match, every stored row
            // for this app is removed from each table.
            if (existing != null && getRemoteConfig().shouldReset(request.gmpAppId, existing.getGmpAppId(),
                    request.gmpVersion, existing.getGmpVersion())) {
                getLogger().warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqx\u007f"),
                        MeasurementLog.safeAppId(existing.getAppId()));
                EventDatabase dataStore = this.database;
                checkPresent(dataStore);
                String appId = existing.getAppId();
                dataStore.checkInitialized();
                dataStore.checkOnWorkerThread();
                Checks.checkNotEmpty(appId);
                // Remove every stored row that belongs to this app.
                try {
                    SQLiteDatabase sqlite = dataStore.getWritableDatabase();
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
                        dataStore.runtime.getLogger().verbose().log(
                                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqx~"), appId, deleted);
                    }
                } catch (SQLiteException e) {
                    dataStore.runtime.getLogger().error().log(
                            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqx}"),
                            MeasurementLog.safeAppId(appId), e);
                }
                // Clearing existing skips the version-change check below, so no version event is
                // built from a session that was just wiped.
                existing = null;
            }

            if (existing != null) {
                // A version code of Integer.MIN_VALUE means no code was stored, so only then are
                // version names compared. For example, stored code 5 against request code 6 counts
                // as changed. A stored MIN_VALUE with name "1.0" against "1.1" also counts as
                // changed. A stored MIN_VALUE with a null name never counts as changed.
                boolean versionCodeChanged = existing.getAppVersionCode() != -2147483648L
                        && existing.getAppVersionCode() != request.appVersionCode;
                String previousVersion = existing.getAppVersion();
                boolean versionNameChanged = existing.getAppVersionCode() == -2147483648L
                        && previousVersion != null && !previousVersion.equals(request.appVersion);
                // Both flags are already computed, so the non-short-circuit OR has no side effects
                // here.
                if (versionCodeChanged | versionNameChanged) {
                    Bundle bundle = new Bundle();
                    bundle.putString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xt}\u007f"), previousVersion);
                    EventBundle params = new EventBundle(bundle);
                    String name = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqx|");
                    String origin = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007f{t");
                    processEvent(new EventParams(name, params, origin, timestamp), request);
                }
            }

            // Metadata is written before the stat lookup and before any launch event is sent.
            upsertAppMetadata(request);
            EventStat stat;
            boolean secondaryLaunch;
            if (launchType == 0) {
                EventDatabase statStore = this.database;
                checkPresent(statStore);
                stat = statStore.getEventStat(request.appId, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqxs"));
                secondaryLaunch = false;
            } else {
                EventDatabase statStore = this.database;
                checkPresent(statStore);
                stat = statStore.getEventStat(request.appId, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqxr"));
                secondaryLaunch = true;
            }

            // The stat is read under the same name as the launch event logged further down, so a
            // stored stat means this launch kind was already recorded once. Only the repeat event
            // may follow, and only when the request enables it.
            if (stat != null) {
                if (request.repeatEventEnabled) {
                    Bundle bundle = new Bundle();
                    EventBundle params = new EventBundle(bundle);
                    String name = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqz|");
                    String origin = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007f{t");
                    handleAppEvent(new EventParams(name, params, origin, timestamp), request);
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
                    Long nextHourValue = nextHour;
                    String attributeOrigin = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007f{t");
                    recordAttribute(new ConfigRecord(attributeName, timestamp, nextHourValue, attributeOrigin), request);
                    getScheduler().checkOnWorkerThread();
                    // The configurator must already be set, or the null check fails.
                    Configurator referrer = Checks.checkNotNull(this.configurator);
                    String appId = request.appId;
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
                            // The intent is pinned to one package. Binding happens only when the
                            // first resolved service is from that same package, has a class name,
                            // and the referrer is still available.
                            intent.setComponent(new ComponentName(referrerPackage, serviceClass));
                            PackageManager packageManager = referrer.runtime.getContext().getPackageManager();
                            if (packageManager == null) {
                                referrer.runtime.getLogger().info()
                                        .log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqy\u007f"));
                            } else {
                                List<ResolveInfo> services = packageManager.queryIntentServices(intent, 0);
                                if (services != null && !services.isEmpty()) {
                                    // Only the first resolved service is inspected.
                                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                                    if (serviceInfo != null) {
                                        String servicePackage = serviceInfo.packageName;
                                        if (serviceInfo.name != null && referrerPackage.equals(servicePackage)
                                                && referrer.isAvailable()) {
                                            Intent bindIntent = new Intent(intent);
                                            try {
                                                // A bind failure is logged and not rethrown, so the
                                                // launch event below is still sent.
                                                boolean bound = ServiceBinder.getInstance().bind(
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

                    getScheduler().checkOnWorkerThread();
                    checkStarted();
                    // Every flag key is first set to 0 so the event always carries it. Each one is
                    // raised to 1 only when its condition is found below.
                    Bundle bundle = new Bundle();
                    bundle.putLong(markerKey, 1L);
                    bundle.putLong(secondMarkerKey, 1L);
                    bundle.putLong(updateKey, 0L);
                    bundle.putLong(countKey, 0L);
                    bundle.putLong(systemFlagKey, 0L);
                    bundle.putLong(updatedSystemFlagKey, 0L);
                    bundle.putLong(thirdMarkerKey, 1L);
                    if (request.sendExtraFlag) {
                        bundle.putLong(optionalFlagKey, 1L);
                    }
                    String appPackage = Checks.checkNotNull(request.appId);
                    EventDatabase countStore = this.database;
                    checkPresent(countStore);
                    Checks.checkNotEmpty(appPackage);
                    countStore.checkOnWorkerThread();
                    countStore.checkInitialized();
                    // The count is read before the package lookups. It is attached only if it is
                    // not negative.
                    long storedCount = countStore.getCounter(appPackage,
                            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sz\u007f|"));
                    // Without a PackageManager the install and system-flag checks are skipped. The
                    // stored count can still be attached.
                    if (this.appContext.getContext().getPackageManager() == null) {
                        getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqzy"),
                                MeasurementLog.safeAppId(appPackage));
                    } else {
                        PackageInfo packageInfo;
                        try {
                            packageInfo = PackageInfoLookup.of(this.appContext.getContext()).getPackageInfo(appPackage, 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqzx"),
                                    MeasurementLog.safeAppId(appPackage), e);
                            packageInfo = null;
                        }
                        if (packageInfo != null) {
                            long firstInstallTime = packageInfo.firstInstallTime;
                            // A firstInstallTime of 0 is treated as unknown, so no install
                            // attribute is recorded.
                            if (firstInstallTime != 0L) {
                                boolean neverUpdated;
                                // Differing install and update times mean the app was updated
                                // after it was installed. When the setting is enabled, the update
                                // flag is raised only while the stored count is 0. Otherwise it is
                                // always raised.
                                if (firstInstallTime != packageInfo.lastUpdateTime) {
                                    if (getAppSettings().isEnabled(null, CacheSettings.installUpdateCheck)) {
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
                                // 1 means the app was never updated since install, and 0 means it
                                // was.
                                Long installValue = neverUpdated ? 1L : 0L;
                                String installOrigin = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007f{t");
                                recordAttribute(new ConfigRecord(installName, timestamp, installValue, installOrigin), request);
                            }
                        }
                        ApplicationInfo applicationInfo;
                        try {
                            applicationInfo = PackageInfoLookup.of(this.appContext.getContext()).getApplicationInfo(appPackage, 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqz~"),
                                    MeasurementLog.safeAppId(appPackage), e);
                            applicationInfo = null;
                        }
                        if (applicationInfo != null) {
                            // These are the platform's ApplicationInfo.FLAG_SYSTEM (1) and
                            // FLAG_UPDATED_SYSTEM_APP (0x80) bits.
                            if ((applicationInfo.flags & 1) != 0) {
                                bundle.putLong(systemFlagKey, 1L);
                            }
                            if ((applicationInfo.flags & 0x80) != 0) {
                                bundle.putLong(updatedSystemFlagKey, 1L);
                            }
                        }
                    }
                    // A negative count leaves the key at its default of 0.
                    if (storedCount >= 0L) {
                        bundle.putLong(countKey, storedCount);
                    }
                    EventBundle params = new EventBundle(bundle);
                    String eventName = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqxs");
                    String eventOrigin = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007f{t");
                    handleAppEvent(new EventParams(eventName, params, eventOrigin, timestamp), request);
                } else {
                    // The non-zero launch type records a separate attribute and sends only the
                    // marker keys. It sends no count, update or system flags.
                    String attributeName = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqz}");
                    Long nextHourValue = nextHour;
                    String attributeOrigin = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007f{t");
                    recordAttribute(new ConfigRecord(attributeName, timestamp, nextHourValue, attributeOrigin), request);
                    getScheduler().checkOnWorkerThread();
                    checkStarted();
                    Bundle bundle = new Bundle();
                    bundle.putLong(markerKey, 1L);
                    bundle.putLong(secondMarkerKey, 1L);
                    bundle.putLong(thirdMarkerKey, 1L);
                    if (request.sendExtraFlag) {
                        bundle.putLong(optionalFlagKey, 1L);
                    }
                    EventBundle params = new EventBundle(bundle);
                    String eventName = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fqxr");
                    String eventOrigin = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007f{t");
                    handleAppEvent(new EventParams(eventName, params, eventOrigin, timestamp), request);
                }
            }

            // This is reached only when nothing above threw, so only then is the transaction
            // marked for commit.
            EventDatabase commitStore = this.database;
            checkPresent(commitStore);
            commitStore.setTransactionSuccessful();
        } finally {
            EventDatabase endStore = this.database;
            checkPresent(endStore);
            endStore.endTransaction();
        }
    }

}
