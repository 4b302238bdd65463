package unnamed;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.List;

public final class AppEventPipeline implements EventHandler {

    public static volatile AppEventPipeline INSTANCE;

    public EventStore database;
    public EventReceiver uploader;
    public AppPreferences listener;

    public long lastDispatchTime;
    public List pendingTasks;

    public boolean connected;
    public boolean paused;
    public boolean deferred;

    public FileLock fileLock;
    public FileChannel fileChannel;

    public List eventsBackup;

    public final EventCallback dataListener = new EventCallbackImpl(this);

    public final MeasurementContext appContext;
    public long lastBatchTime;
    public final ProtoUtils dataUtils;
    public final Logger4 appRuntime;
    public final MetadataStore appIdentity;

    /**
     * Must run on the scheduler thread. Returns true while this object already holds a valid lock,
     * so repeated calls do not lock the file again.
     */
    public final boolean acquireLock() {
        getScheduler().verifyThread();
        FileLock fileLock = this.fileLock;
        String message = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpx~");
        if (fileLock != null && fileLock.isValid()) {
            getLogger().verbose().log(message);
            return true;
        }
        this.database.owner.markLockAttempted();

        File filesDir = this.appContext.getContext().getFilesDir();
        File file = new File(filesDir, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|s|~"));
        try {
            RandomAccessFile randomAccessFile = new RandomAccessFile(file,
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f\u007fvz"));
            this.fileChannel = randomAccessFile.getChannel();
            // tryLock returns null when another process holds the lock. It throws
            // OverlappingFileLockException when this JVM already holds an overlapping lock on the
            // same file.
            FileLock tryLock = this.fileChannel.tryLock();
            this.fileLock = tryLock;
            if (tryLock != null) {
                getLogger().verbose().log(message);
                return true;
            }
            getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpx}"));
            return false;
        } catch (FileNotFoundException e) {
            getLogger().error().logWithValue(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpxr"), e);
            return false;
        } catch (IOException e2) {
            getLogger().error().logWithValue(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpxs"), e2);
            return false;
        } catch (OverlappingFileLockException e3) {
            getLogger().warning().logWithValue(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpx|"), e3);
            return false;
        }
    }

    public final long getDayIndex() {
        long currentTimeMillis = getClock().currentTimeMillis();
        AppPreferences accountIds = this.listener;
        accountIds.checkAppMeasurementAvailable();
        accountIds.loadPrefs();
        long offset = accountIds.adIdPrefE.get();
        // Zero means no offset has been stored yet. New offsets are in 1..86400000, so a stored
        // offset is never zero and is created only once.
        if (offset == 0L) {
            // Lazily create and store a random offset of less than one day
            offset = accountIds.locator.getRandomSource().getGenerator().nextInt(86400000) + 1L;
            accountIds.adIdPrefE.set(offset);
        }
        // The chain of divisions equals dividing by 86400000, so the day boundary is shifted by
        // the stored offset. Example: now 86,399,000 plus offset 2,000 gives 86,401,000, which is
        // day index 1 instead of 0.
        return (currentTimeMillis + offset) / 1000L / 60L / 60L / 24L;
    }

    public final OfflineSignalPayload loadAppInfo(String str) {
        EventStore store = this.database;
        requireNonNull(store);
        ClientSession session = store.findAppInfo(str);
        // Returns null when there is no stored session or its version name is empty.
        if (session == null || TextUtils.isEmpty(session.getVersionName())) {
            getLogger().notice().logWithValue(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpyz"), str);
            return null;
        }
        Boolean matchesInstalledVersion = matchesInstalledVersion(session);
        // Only an explicit mismatch rejects the session. A null result, meaning the package was
        // not found, lets it through.
        if (matchesInstalledVersion != null && !matchesInstalledVersion.booleanValue()) {
            LogChannel log = getLogger().error();
            Object formattedId = LogFormatter.formatName(str);
            log.logWithValue(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpy{"), formattedId);
            return null;
        }
        String appName = session.getAppId();
        String versionName = session.getVersionName();
        long versionCode = session.getVersionCode();
        String gmpAppId = session.getGmpAppId();
        long firebaseInstanceId = session.getInstallTime();
        long currentFailureCount = session.getLastOpenTime();
        boolean appInstanceId = session.isTracked();
        String maxValue = session.getAppInstanceId();
        session.refreshSession();
        boolean monitoringSamplingRate = session.isMonitored();
        String appStoreId = session.getTimezone();
        Boolean measurementEnabledState = session.getConsent();
        long currentEpochTimeMillis = session.getEngagementTime();
        List attributionModelOptionsList = session.getParams();
        String consentState = loadConsentSettings(str).getConsentSourceId();
        String extraTag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
        return new OfflineSignalPayload
                (str, appName, versionName, versionCode, gmpAppId, firebaseInstanceId,
                        currentFailureCount, null, appInstanceId,
                        false, maxValue, 0L,
                        0L, 0, monitoringSamplingRate, false,
                        appStoreId, measurementEnabledState, currentEpochTimeMillis, attributionModelOptionsList, null,
                        consentState, extraTag, null);
    }

    /**
     * Returns TRUE when the installed package matches the stored version, FALSE when it differs,
     * and null when the package is not installed.
     */
    public final Boolean matchesInstalledVersion(ClientSession session) {
        try {
            // A stored version code of Integer.MIN_VALUE makes the check compare version names
            // instead of codes.
            if (session.getVersionCode() != -2147483648L) {
                int versionCode = PackageWrappers.get(this.appContext.getContext())
                        .getPackageInfo(session.getPackageName(), 0).versionCode;
                if (session.getVersionCode() == versionCode) {
                    return Boolean.TRUE;
                }
            } else {
                String versionName = PackageWrappers.get(this.appContext.getContext())
                        .getPackageInfo(session.getPackageName(), 0).versionName;
                String storedVersionName = session.getVersionName();
                if (storedVersionName != null && storedVersionName.equals(versionName)) {
                    return Boolean.TRUE;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return Boolean.FALSE;
    }

    public final void flushPendingTasks() {
        getScheduler().verifyThread();
        // Any one of the three flags defers the tasks. They stay queued until a later call finds
        // all three false.
        if (connected || paused || deferred) {
            getLogger().verbose().logWithFlags(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpyx"), Boolean.valueOf(connected), Boolean.valueOf(this.paused), Boolean.valueOf(this.deferred));
            return;
        }
        getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpyy"));
        List pendingTasks = this.pendingTasks;
        if (pendingTasks == null) return;
        // Tasks run before the list is cleared, so a task must not add to pendingTasks during this
        // loop.
        for (Runnable runnable : (List<Runnable>) pendingTasks) {
            runnable.run();
        }
        Preconditions2.requireNonNull(this.pendingTasks).clear();
    }

    public final void storeEventRecord(RecordBuilder record, long amount, boolean alternate) {
        String str;
        if (true != alternate) str = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|pt}");
        else str = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fr||");
        EventStore store = this.database;
        requireNonNull(store);
        UserAttributeRow existing = store.loadUserAttribute(record.getPrimaryText(), str);
        UserAttributeRow row;
        // The stored value is cast to Long, so this attribute must always hold a Long. Example:
        // stored 5 and amount 3 give 8. With no stored value the total starts at amount.
        if (existing != null && existing.value != null) {
            row = new UserAttributeRow(record.getPrimaryText(), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007f{t"), str, getClock().currentTimeMillis(), Long.valueOf(((Long) existing.value).longValue() + amount));
        } else {
            row = new UserAttributeRow(record.getPrimaryText(), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007f{t"), str, getClock().currentTimeMillis(), Long.valueOf(amount));
        }
        DetailBuilder builder = DetailMessage.newBuilder();
        builder.setName(str);
        builder.setTimestamp(getClock().currentTimeMillis());
        builder.setValue((Long) row.value);
        DetailMessage detail = (DetailMessage) builder.build();
        int indexOfName = ProtoUtils.indexOfName(record, str);
        // Replaces the entry with the same name if the record has one, otherwise adds a new entry.
        if (indexOfName >= 0) record.setSlot(indexOfName, detail);
        else record.setLocation(detail);
        // Only a positive amount is persisted. For zero or a negative amount the record still gets
        // the computed total, but the store keeps its old value.
        if (amount > 0L) {
            EventStore store2 = this.database;
            requireNonNull(store2);
            store2.storeUserAttribute(row);
            String str2;
            if (true != alternate) str2 = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpy\u007f");
            else str2 = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpy~");
            LogChannel log = getLogger().verbose();
            Object value = row.value;
            log.logWithValues(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpy}"), str2, value);
        }
    }

    public final void scheduleUpload() {
        getScheduler().verifyThread();
        checkStarted();
        // Zero means no dispatch window is active. While the window is still open, uploads are
        // cancelled. Once it has elapsed the field is cleared so later calls skip this check.
        if (lastDispatchTime > 0L) {
            long abs = 3600000L - Math.abs(getClock().nanoTime() - lastDispatchTime);
            if (abs > 0L) {
                LogChannel log = getLogger().verbose();
                Long remaining = abs;
                log.logWithValue(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpy|"), remaining);
                getConnectionManager().reset();
                EventReceiver uploader = this.uploader;
                requireNonNull(uploader);
                uploader.cancelUpload();
                return;
            }
            lastDispatchTime = 0L;
        }
        if (!this.appContext.isMeasurementEnabled() || !hasAppData()) {
            getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpzy"));
            getConnectionManager().reset();
            EventReceiver uploader = this.uploader;
            requireNonNull(uploader);
            uploader.cancelUpload();
            return;
        }
        long currentTimeMillis = getClock().currentTimeMillis();
        getAppSettings();
        // Every setting read below is clamped to at least 0, so negative configured values act as
        // zero.
        long max = Math.max(0L, ((Long) CacheSettings.uploadInterval.get(null)).longValue());
        EventStore store = this.database;
        requireNonNull(store);
        boolean hasData = store.hasConditionalProperties();
        if (!hasData) {
            EventStore store2 = this.database;
            requireNonNull(store2);
            hasData = store2.hasUserAttributes();
        }
        long interval;
        if (hasData) {
            String cacheKey = getAppSettings().getCacheKey();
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
        requireNonNull(store3);
        long eventCount = store3.getEventCount();
        EventStore store4 = this.database;
        requireNonNull(store4);
        // The larger of the two values is used as a time in milliseconds. Zero leaves j at 0,
        // which cancels the upload.
        long latest = Math.max(eventCount, store4.getUserCount());
        long j = 0L;
        if (latest != 0L) {
            // The distance from now is subtracted from now, so a value in the future maps to the
            // same past time. Example: now 1000 and latest 1200 give 800.
            long abs2 = currentTimeMillis - Math.abs(latest - currentTimeMillis);
            long abs3 = Math.abs(prefValueC - currentTimeMillis);
            long abs4 = currentTimeMillis - Math.abs(prefValueD - currentTimeMillis);
            long max2 = Math.max(currentTimeMillis - abs3, abs4);
            j = abs2 + max;
            if (hasData && max2 > 0L) {
                j = Math.min(abs2, max2) + interval;
            }
            ProtoUtils utils = this.dataUtils;
            requireNonNull(utils);
            if (!utils.isExpired(max2, interval)) {
                j = max2 + interval;
            }
            // Back-off applies only when the last recorded time is not older than the latest data
            // time.
            if (abs4 != 0L && abs4 >= abs2) {
                // Back off exponentially; past the configured number of steps nothing is scheduled
                for (int i = 0; ; i++) {
                    getAppSettings();
                    // The step count is limited to 0..20, which keeps 1L << i small.
                    if (i >= Math.min(20, Math.max(0, ((Integer) CacheSettings.maxBackoffSteps.get(null)).intValue()))) {
                        j = 0L;
                        break;
                    }
                    getAppSettings();
                    // Example: base 1000, j starting at 5000 and abs4 8000. The steps give 6000,
                    // then 8000 (not yet past), then 12000, which stops the loop.
                    j += Math.max(0L, ((Long) CacheSettings.backoffBase.get(null)).longValue()) * (1L << i);
                    if (j > abs4) {
                        break;
                    }
                }
            }
        }
        // A j of 0 means nothing is to be scheduled, so the upload is cancelled.
        if (j != 0L) {
            Logger4 appRuntime = this.appRuntime;
            requireNonNull(appRuntime);
            if (appRuntime.isApkTraceActive()) {
                long prefValueB = this.listener.adIdPrefB.get();
                getAppSettings();
                long max4 = Math.max(0L, ((Long) CacheSettings.minRetryInterval.get(null)).longValue());
                ProtoUtils utils2 = this.dataUtils;
                requireNonNull(utils2);
                // While the minimum retry interval since adIdPrefB has not passed, the upload is
                // pushed back to the end of that interval.
                long scheduledTime = !utils2.isExpired(prefValueB, max4) ? Math.max(j, prefValueB + max4) : j;
                getConnectionManager().reset();
                long delay = scheduledTime - getClock().currentTimeMillis();
                // A time that is already due is replaced by the minimum delay, and the current
                // time is recorded in adIdPrefC.
                if (delay <= 0L) {
                    getAppSettings();
                    delay = Math.max(0L, ((Long) CacheSettings.minimumDelay.get(null)).longValue());
                    this.listener.adIdPrefC.set(getClock().currentTimeMillis());
                }
                LogChannel log = getLogger().verbose();
                Long delayValue = delay;
                log.logWithValue(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpyr"), delayValue);
                EventReceiver uploader = this.uploader;
                requireNonNull(uploader);
                uploader.scheduleAfter(delay);
                return;
            }
            getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpz{"));
            // When the trace check is false, the connection manager is restored rather than reset
            // before cancelling.
            getConnectionManager().restore();
            EventReceiver uploader = this.uploader;
            requireNonNull(uploader);
            uploader.cancelUpload();
            return;
        }
        getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpzz"));
        getConnectionManager().reset();
        EventReceiver uploader = this.uploader;
        requireNonNull(uploader);
        uploader.cancelUpload();
    }
}
