/*
 * Receives remote calls for event logging, user attributes and stored records, checks who is
 * calling, and hands the work to the AppEventPipeline's task executor. Calls that change state
 * wrap their work in a task object and pass it through runOnServiceThread, which runs it inline on
 * the worker thread or posts it there. Queries submit a callable and block on its Future,
 * returning an empty list or null when it is interrupted or fails. Every entry point that checks
 * its caller goes through checkCallerPackage. The cached callerVerified and the bound
 * callingPackage are shared by all later calls on the instance.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Binder;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.common.GoogleSignatureVerifier;
import com.google.android.gms.common.util.UidVerifier;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class ServiceBridge extends RemoteServiceStub {

    /**
     * Supplies the executor, logger, clock, storage and configuration used by every method; it is
     * required to be non-null at construction.
     */
    public final AppEventPipeline appController;

    /**
     * Cached result of the caller check in {@link #checkCallerPackage(String, boolean)}.
     */
    public Boolean callerVerified;

    /**
     * Package name of the verified caller.
     */
    public String callingPackage;

    public ServiceBridge(AppEventPipeline appController, String callingPackage) {
        LooperAwarePreconditions.requireNonNull(appController);
        this.appController = appController;
        // The caller package is only set once checkCallerPackage has verified it.
        this.callingPackage = null;
    }

    /**
     * Static accessor for the pipeline of a given bridge; the task objects constructed here
     * receive the bridge itself as an argument.
     */
    public static AppEventPipeline getAppController(ServiceBridge serviceBridge) {
        return serviceBridge.appController;
    }

    @Override
    public final void setRecord(EventRecord eventRecord) {
        LooperAwarePreconditions.requireNonNull(eventRecord);
        LooperAwarePreconditions.requireNonNull(eventRecord.attribute);
        LooperAwarePreconditions.checkNotEmpty(eventRecord.appId);
        checkCallerPackage(eventRecord.appId, true);
        // The record is rebuilt with the EventRecord copy constructor, so the queued task gets a
        // distinct object rather than the caller's argument.
        EventRecord copy = new EventRecord(eventRecord);
        runOnServiceThread(new StartupTask(this, copy));
    }

    @Override
    public final List getRecords(String str, String str2, String str3) {
        checkCallerPackage(str, true);
        // Blocks the calling thread until the executor has run the query; interruption or a
        // failure inside the callable is logged and reported as an empty list rather than thrown.
        Future submit = appController.getTaskExecutor().submit(new QueryCallable(this, str, str2, str3));
        try {
            return (List) submit.get();
        } catch (InterruptedException e) {
            appController.getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~p\u007fz"), e);
            return Collections.emptyList();
        } catch (ExecutionException e2) {
            appController.getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~p\u007fz"), e2);
            return Collections.emptyList();
        }
    }

    @Override
    public final void setUserAttribute(UserAttribute userAttribute, AppMetadata appMetadata) {
        LooperAwarePreconditions.requireNonNull(userAttribute);
        // Here the caller is checked against appMetadata.appId and can never use the verified-UID
        // shortcut, since validateAppInfo passes false.
        validateAppInfo(appMetadata, false);
        runOnServiceThread(new AttributeTask(this, userAttribute, appMetadata));
    }

    @Override
    public final void scheduleConfigUpdate(AppMetadata appMetadata) {
        validateAppInfo(appMetadata, false);
        // The metadata is validated on the calling thread, so a rejected caller gets a
        // SecurityException before anything is queued.
        runOnServiceThread(new DeleteAppDataTask(this, appMetadata));
    }

    @Override
    public final byte[] getEventBytes(EventParams eventParams, String packageName) {
        LooperAwarePreconditions.checkNotEmpty(packageName);
        LooperAwarePreconditions.requireNonNull(eventParams);
        checkCallerPackage(packageName, true);

        appController.getLogger().debug().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~p~|"), appController.getHost().getEventBuffer().format(eventParams.name));
        // Start time is taken in milliseconds while the end time below stays in nanoseconds until
        // the subtraction; e.g. start 5,000,000,000 ns gives 5000, end 5,250,000,000 ns gives
        // 5250, so 250 ms is logged.
        long startBind = appController.getClock().nanoTime() / 1000000;
        Future future = appController.getTaskExecutor().submitPriority(new EventBatchCallable(this, eventParams, packageName));
        try {
            byte[] bArr = (byte[]) future.get();
            // A null batch is logged and replaced by an empty array, so a completed call never
            // returns null; only interruption or failure returns null.
            if (bArr == null) {
                appController.getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~p~s"), LogUtils.format(packageName));
                bArr = new byte[0];
            }
            long endBind = appController.getClock().nanoTime();
            appController.getLogger().debug().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~p~r"), appController.getHost().getEventBuffer().format(eventParams.name), bArr.length, (endBind / 1000000) - startBind);
            return bArr;
        } catch (InterruptedException e) {
            appController.getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~p\u007f{"), LogUtils.format(packageName), appController.getHost().getEventBuffer().format(eventParams.name), e);
            return null;
        } catch (ExecutionException e2) {
            appController.getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~p\u007f{"), LogUtils.format(packageName), appController.getHost().getEventBuffer().format(eventParams.name), e2);
            return null;
        }
    }

    /**
     * Returns the event under a different name when its parameter holds one of two values,
     * otherwise the event itself.
     */
    public final EventParams remapEvent(EventParams eventParams, AppMetadata dispatchEvent) {
        // Only an event with this one name can be renamed, and only when its bundle has at least
        // one entry and its parameter string equals either of the two listed values; the renamed
        // copy keeps the same params, origin and timestamp.
        if (mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{qx|").equals(eventParams.name)) {
            EventParamBundle bundle = eventParams.params;
            boolean jobScheduledValue = false;
            if (bundle != null && bundle.size() != 0) {
                String jobSchedulerKey = eventParams.params.getString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{qx\u007f"));
                if (mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~p\u007fx").equals(jobSchedulerKey))
                    jobScheduledValue = true;
                else if (mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~p\u007f\u007f").equals(jobSchedulerKey))
                    jobScheduledValue = true;
                if (jobScheduledValue) {
                    appController.getLogger().info().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~p\u007f~"), eventParams.toString());
                    EventParamBundle bundle2 = eventParams.params;
                    String originName = eventParams.origin;
                    long eventParamsTimestamp = eventParams.timestamp;
                    return new EventParams(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xux{"), bundle2, originName, eventParamsTimestamp);
                }
            }
        }
        // Every other case, including a null or empty bundle, returns the same instance unchanged.
        return eventParams;
    }

    public final void flushAndDispatch(EventParams eventParams, AppMetadata dispatchEvent) {
        // The storage version check runs before every dispatch, so each of the possibly several
        // events a filter produces goes through it.
        appController.checkStorageVersion();
        appController.processEvent(eventParams, dispatchEvent);
    }

    /**
     * Passes the event through the package's event filter, if it has one, before dispatching it
     * with {@link #flushAndDispatch(EventParams, AppMetadata)}.
     */
    public final void routeEventThroughFilters(EventParams eventParams, AppMetadata dispatchEvent) {
        // Packages without stored configuration skip filtering entirely and dispatch the event as
        // given.
        if (!appController.getAppStore().hasConfig(dispatchEvent.appId)) {
            flushAndDispatch(eventParams, dispatchEvent);
            return;
        }
        appController.getLogger().debug().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~p\u007fr"), dispatchEvent.appId);
        AppConfigStore appScheduler = appController.getAppStore();
        String packageName = dispatchEvent.appId;
        EventFilter appRecord;
        // An empty appId or no script runtime for the package yields no filter, which falls
        // through to the plain dispatch at the end.
        if (TextUtils.isEmpty(packageName)) {
            appRecord = null;
        } else {
            ScriptRuntime runtime = AppConfigStore.getRuntime(appScheduler, packageName);
            appRecord = runtime == null ? null : new EventFilter(runtime);
        }
        if (appRecord != null) {
            boolean accepted = false;
            try {
                Map paramMap = appController.getDataUtils().bundleToMap(eventParams.params.toBundle(), true);
                // The filter sees the decoded event name when CodeCipher can decode it, otherwise
                // the raw name, along with the params converted to a map.
                String codeValue = CodeCipher.decodeName(eventParams.name);
                String eventNameStr;
                if (codeValue != null) {
                    eventNameStr = codeValue;
                } else
                    eventNameStr = eventParams.name;
                FilterEvent obj = new FilterEvent(eventNameStr, eventParams.timestamp, paramMap);
                accepted = appRecord.apply(obj);
            } catch (FilterException unused) {
                appController.getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~pxy"), dispatchEvent.appId, eventParams.name);
            }
            // A FilterException leaves accepted false, so a failing filter behaves like one that
            // rejects, and the original event is still dispatched.
            if (!accepted) {
                appController.getLogger().debug().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~pxx"), eventParams.name);
                flushAndDispatch(eventParams, dispatchEvent);
                return;
            }
            // When the filter replaces the event, its primary result is dispatched instead of the
            // original; otherwise the original goes through, and in both cases any extra events
            // follow in the order returned.
            if (appRecord.replacesEvent()) {
                appController.getLogger().debug().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~px{"), eventParams.name);
                flushAndDispatch(appController.getDataUtils().toEvent(appRecord.getResult().getPrimaryEvent()), dispatchEvent);
            } else
                flushAndDispatch(eventParams, dispatchEvent);
            if (appRecord.hasExtraEvents())
                for (FilterEvent global : appRecord.getResult().getExtraEvents()) {
                    LogChannel logger = appController.getLogger().debug();
                    String valueForEvent = global.getName();
                    logger.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~pxz"), valueForEvent);
                    flushAndDispatch(appController.getDataUtils().toEvent(global), dispatchEvent);
                }
            return;
        }
        appController.getLogger().debug().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~px\u007f"), dispatchEvent.appId);
        flushAndDispatch(eventParams, dispatchEvent);
    }

    @Override
    public final void logEventForPackage(EventParams eventParams, String packageName, String contentId) {
        LooperAwarePreconditions.requireNonNull(eventParams);
        LooperAwarePreconditions.checkNotEmpty(packageName);
        checkCallerPackage(packageName, true);
        // The package name must be non-empty and pass the caller check, with the UID shortcut
        // allowed, before the task is queued.
        runOnServiceThread(new LogEventForPackageTask(this, eventParams, packageName));
    }

    @Override
    public final void logEvent(EventParams eventParams, AppMetadata appMetadata) {
        LooperAwarePreconditions.requireNonNull(eventParams);
        validateAppInfo(appMetadata, false);
        // Validation runs on the calling thread; the event itself is handled on the worker thread
        // by the posted task.
        runOnServiceThread(new RouteEventTask(this, eventParams, appMetadata));
    }

    @Override
    public final void setRecordForApp(EventRecord eventRecord, AppMetadata appMetadata) {
        LooperAwarePreconditions.requireNonNull(eventRecord);
        LooperAwarePreconditions.requireNonNull(eventRecord.attribute);
        validateAppInfo(appMetadata, false);
        EventRecord copy = new EventRecord(eventRecord);
        // The copy is re-keyed to the validated appId, so whatever appId the caller put in the
        // record is replaced.
        copy.appId = appMetadata.appId;
        runOnServiceThread(new CacheOwnerTask(this, copy, appMetadata));
    }

    @Override
    public final void storeBundle(Bundle bundle, AppMetadata appMetadata) {
        validateAppInfo(appMetadata, false);
        String str = appMetadata.appId;
        LooperAwarePreconditions.requireNonNull(str);
        runOnServiceThread(() -> {
            EventStore eventStore = appController.getDatabase();
            eventStore.checkOnWorkerThread();
            eventStore.ensureInitialized();

            // The bundle is wrapped in a SessionContext with zero timestamps, and the serialized
            // bytes are stored next to the package name in one row.
            SessionContext sessionContext = new SessionContext(eventStore.services, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"), str, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~px~"), 0L, 0L, bundle);
            byte[] marshall = eventStore.pipeline.getDataUtils().toProtoEvent(sessionContext).toByteArray();
            eventStore.services.getLogger().debug().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~px}"), eventStore.services.getEventBuffer().format(str), Integer.valueOf(marshall.length));
            ContentValues contentValues = new ContentValues();
            contentValues.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("txp~"), str);
            contentValues.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("ysv~"), marshall);
            try {
                SQLiteDatabase thisSession = eventStore.openDatabase();
                // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that clashes
                // on a unique key is replaced rather than kept; a return of -1 means the insert
                // failed and is only logged.
                long update = thisSession.insertWithOnConflict(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|sx\u007f"), (String) null, contentValues, 5);
                if (update == -1L) {
                    eventStore.services.getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~px|"), LogUtils.format(str));
                }
                return;
            } catch (SQLiteException sqliteException) {
                eventStore.services.getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~pxs"), LogUtils.format(str), sqliteException);
                return;
            }
        });
    }

    @Override
    public final List getAllUserAttributes(AppMetadata appMetadata, boolean z) {
        validateAppInfo(appMetadata, false);
        String packageName = appMetadata.appId;
        LooperAwarePreconditions.requireNonNull(packageName);
        Future future = appController.getTaskExecutor().submit(new AllUserPropertiesCallable(this, packageName));
        try {
            List<UserAttributeRow> list = (List) future.get();
            ArrayList user = new ArrayList(list.size());
            for (UserAttributeRow record : list) {
                // With z false only rows whose names pass EventParamHelper.isUserName are
                // returned; with z true every row is converted.
                if (!z) {
                    if (!EventParamHelper.isUserName(record.name)) {
                        // filtered
                        continue;
                    }
                }
                UserAttribute userAttribute = new UserAttribute(record.name, record.timestamp, record.value, record.origin);
                user.add(userAttribute);
            }
            return user;
        } catch (InterruptedException | ExecutionException e) {
            appController.getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~p\u007fy"), LogUtils.format(appMetadata.appId), e);
            // On interruption or failure this method returns null, where the other queries here
            // return an empty list.
            return null;
        }
    }

    @Override
    public final void scheduleBackgroundConfig(AppMetadata appMetadata) {
        String packageName = appMetadata.appId;
        // Both the appId and the consent settings must be present before the task is built.
        LooperAwarePreconditions.checkNotEmpty(packageName);
        String str = appMetadata.consentSettings;
        LooperAwarePreconditions.requireNonNull(str);
        Runnable runnable = new StoreConsentSettingsTask(this, appMetadata);
        LooperAwarePreconditions.requireNonNull(runnable);
        // Runs inline when already on the worker thread, otherwise goes through postBackground
        // rather than the post used by runOnServiceThread.
        if (appController.getTaskExecutor().isOnWorkerThread()) {
            runnable.run();
            return;
        }
        appController.getTaskExecutor().postBackground(runnable);
    }

    @Override
    public final String getAppInstanceId(AppMetadata appMetadata) {
        validateAppInfo(appMetadata, false);
        AppEventPipeline controller = appController;
        // Answered on the calling thread through the pipeline once the metadata passes validation,
        // without using the executor.
        return controller.getAppInstanceId(appMetadata);
    }

    @Override
    public final void scheduleCacheWrite(long j2, String str, String str2, String str3) {
        // The task receives the arguments reordered as str2, str3, str, j2.
        runOnServiceThread(new CacheWriteTask(this, str2, str3, str, j2));
    }

    @Override
    public final void scheduleConfigForPackage(AppMetadata appMetadata) {
        LooperAwarePreconditions.checkNotEmpty(appMetadata.appId);
        // Checks the caller without the UID shortcut, but skips validateAppInfo's app-id check.
        checkCallerPackage(appMetadata.appId, false);
        runOnServiceThread(new FetchAppConfigTask(this, appMetadata));
    }

    @Override
    public final void scheduleCacheOwnerUpdate(AppMetadata appMetadata) {
        validateAppInfo(appMetadata, false);
        runOnServiceThread(new AppLaunchTask(this, appMetadata));
    }

    @Override
    public final List getUserAttributes(String str, String str2, boolean z, AppMetadata appMetadata) {
        validateAppInfo(appMetadata, false);
        String packageName = appMetadata.appId;
        LooperAwarePreconditions.requireNonNull(packageName);
        Future future = appController.getTaskExecutor().submit(new FilteredUserPropertiesCallable(this, packageName, str, str2));
        try {
            List<UserAttributeRow> list = (List) future.get();
            ArrayList arrayList = new ArrayList(list.size());
            for (UserAttributeRow eventRecord2 : list) {
                // Same name filter as getAllUserAttributes, but failures yield an empty list.
                if (!z) {
                    if (!EventParamHelper.isUserName(eventRecord2.name)) {
                        // filtered
                        continue;
                    }
                }
                UserAttribute userAttribute = new UserAttribute(eventRecord2.name, eventRecord2.timestamp, eventRecord2.value, eventRecord2.origin);
                arrayList.add(userAttribute);
            }
            return arrayList;
        } catch (InterruptedException | ExecutionException e) {
            appController.getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~p\u007f|"), LogUtils.format(appMetadata.appId), e);
            return Collections.emptyList();
        }
    }

    @Override
    public final List getRecordsForApp(String str, String str2, AppMetadata appMetadata) {
        validateAppInfo(appMetadata, false);
        String packageName = appMetadata.appId;
        LooperAwarePreconditions.requireNonNull(packageName);
        Future future = appController.getTaskExecutor().submit(new AppQueryCallable(this, packageName, str, str2));
        try {
            return (List) future.get();
        } catch (InterruptedException | ExecutionException e) {
            appController.getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~p\u007fs"), e);
            return Collections.emptyList();
        }
    }

    @Override
    public final List getUserAttributesForPackage(String str, String str2, String str3, boolean z) {
        // Keyed by a bare package name, so the verified-UID shortcut applies here, unlike the
        // AppMetadata variants.
        checkCallerPackage(str, true);
        Future<List<UserAttributeRow>> future = appController.getTaskExecutor().submit(new ConfigTask(this, str, str2, str3));
        try {
            List<UserAttributeRow> list = future.get();
            ArrayList arrayList = new ArrayList(list.size());
            for (UserAttributeRow eventRecord2 : list) {
                if (!z) {
                    if (!EventParamHelper.isUserName(eventRecord2.name)) {
                        continue;
                    }
                }
                UserAttribute userAttribute = new UserAttribute(eventRecord2.name, eventRecord2.timestamp, eventRecord2.value, eventRecord2.origin);
                arrayList.add(userAttribute);
            }
            return arrayList;
        } catch (InterruptedException | ExecutionException e) {
            LogChannel logger = appController.getLogger().error();
            Object trimmedString = LogUtils.format(str);
            logger.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~p\u007f}"), trimmedString, e);
            return Collections.emptyList();
        }
    }

    /**
     * Shared precondition for the AppMetadata entry points: the metadata and its appId must be
     * present, and the caller must own that appId with no UID shortcut. The two app ids are then
     * handed to the remote config check.
     */
    public final void validateAppInfo(AppMetadata appMetadata, boolean z) {
        LooperAwarePreconditions.requireNonNull(appMetadata);
        LooperAwarePreconditions.checkNotEmpty(appMetadata.appId);
        checkCallerPackage(appMetadata.appId, false);
        appController.getRemoteConfig().areAppIdsValid(appMetadata.gmpAppId, appMetadata.adminAppId);
    }

    /**
     * Running inline when already on the worker thread avoids posting from that thread back to its
     * own queue; from any other thread the runnable is posted and this method returns at once.
     */
    public final void runOnServiceThread(Runnable r) {
        LooperAwarePreconditions.requireNonNull(r);
        if (appController.getTaskExecutor().isOnWorkerThread()) {
            r.run();
        } else {
            appController.getTaskExecutor().post(r);
        }
    }

    public final void checkCallerPackage(String str, boolean z) {
        // An empty package name is rejected with a SecurityException before any caching or binding
        // takes place.
        if (TextUtils.isEmpty(str)) {
            AppEventPipeline controller = appController;
            controller.getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~pyz"));
            throw new SecurityException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~pyz"));
        }
        try {
            if (z) {
                // The UID-based verification runs once per instance and is cached, so the first
                // caller that reaches this branch decides the outcome for all later calls with z
                // true.
                if (this.callerVerified == null) {
                    // Any one of three tests suffices: the bound package equals a fixed name, the
                    // calling UID belongs to Play services, or GoogleSignatureVerifier reports the
                    // UID as Google signed.
                    boolean verified = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}p}~").equals(this.callingPackage) || UidVerifier.isGooglePlayServicesUid(appController.getContext(), Binder.getCallingUid()) || GoogleSignatureVerifier.getInstance(appController.getContext()).isUidGoogleSigned(Binder.getCallingUid());
                    this.callerVerified = verified;
                }
                if (this.callerVerified)
                    return;
            }
            // The first package that passes the app-op check for the calling UID is bound and
            // stays bound; later calls must name that same package.
            if (this.callingPackage == null && PlayServicesChecker.checkAppOp(appController.getContext(), Binder.getCallingUid(), str)) {
                this.callingPackage = str;
            }
            // Example: after binding to one package, a call naming a different one fails here even
            // if that other package would pass the app-op check.
            if (!str.equals(this.callingPackage)) {
                Object[] objArr = new Object[]{str};
                String formattedString = String.format(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~pxr"), objArr);
                throw new SecurityException(formattedString);
            }
        } catch (SecurityException e) {
            // Rejections from inside the try are logged with the package name and rethrown
            // unchanged.
            appController.getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~py{"), LogUtils.format(str));
            throw e;
        }
    }
}
