package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.telnenor.security.StringDecrypter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;

public final class AppEventPipeline implements BatchUploadable {

    public final MeasurementManager appContext;

    public final ClientHelper analyticsService;

    public long lastBatchTime;
    public long lastDispatchTime;

    public EventStore database;
    public AdIdManager listener;
    public BlockedSource dataSink;
    public final ProtoUtils dataUtils;

    public EventRecorder uploader;
    public final ConfigStore2 appIdentity;
    public final AppRuntime appRuntime;

    public boolean connected;
    public boolean deferred;
    public boolean paused;

    public List pendingEvents;

    public TimedEntry lastConfig;

    /**
     * Builds and posts one upload batch for the next app with queued data. It runs only on the
     * worker thread, and only one batch can be in flight at a time.
     */
    public final void uploadPendingBundles() {
        getScheduler().checkOnWorkerThread();
        checkStarted();
        // This flag stays set for the whole run. The finally block clears it and flushes pending
        // tasks, including after every early return.
        deferred = true;
        try {
            appContext.ensureInitialized();
            Boolean useService = appContext.getClientState().shouldUseService();
            if (useService == null) {
                getLogger().warn().log(StringDecrypter.decrypt("~\u007fp|x"));
                return;
            }
            if (useService) {
                getLogger().error().log(StringDecrypter.decrypt("~\u007fp|\u007f"));
                return;
            }
            // A positive dispatch time means an upload is already scheduled, so this only
            // reschedules and builds nothing.
            if (this.lastDispatchTime > 0L) {
                scheduleUpload();
                return;
            }
            getScheduler().checkOnWorkerThread();
            // A non-null pending list means an earlier batch has not finished yet. Its ids were
            // stored when that batch was posted.
            if (pendingEvents != null) {
                getLogger().verbose().log(StringDecrypter.decrypt("~\u007fp|~"));
                return;
            }
            AppRuntime appRuntime = this.appRuntime;
            checkNotNull(appRuntime);
            if (!appRuntime.isConnected()) {
                getLogger().verbose().log(StringDecrypter.decrypt("~\u007fp|}"));
                scheduleUpload();
                return;
            }
            long timestamp = getClock().currentTimeMillis();
            AppSettings settings = getAppSettings();
            int cleanupRounds = settings.getInt(null, CacheSettings.maxCleanupRounds);
            getAppSettings();
            long nowLessFreq = timestamp - AppSettings.getMaxDataAge();
            // Runs at most cleanupRounds passes and stops early once a pass reports nothing
            // pruned. A round count of zero or less skips pruning.
            for (int i = 0; i < cleanupRounds && pruneExpiredData(null, nowLessFreq); i++) {
                // each round removes one chunk of expired data
            }
            long sendInstant = this.listener.lastUploadTime.get();
            if (sendInstant != 0L) {
                // The absolute value keeps the logged gap positive even if the clock has moved
                // backwards.
                getLogger().debug().log(StringDecrypter.decrypt("~\u007fp||"), Math.abs(timestamp - sendInstant));
            }
            EventStore store = this.database;
            checkNotNull(store);
            String appId = store.nextAppIdWithData();
            long bundle = -1L;
            // No app has queued data, so the cached batch marker is reset to -1 and reloaded on a
            // later run. After that, only the app metadata of one app with data older than the
            // cutoff is uploaded.
            if (TextUtils.isEmpty(appId)) {
                this.lastBatchTime = -1L;
                EventStore q4 = this.database;
                checkNotNull(q4);
                getAppSettings();
                long maxAgeCutoff = timestamp - AppSettings.getMaxDataAge();
                q4.checkOnWorkerThread();
                q4.checkInitialized();
                Cursor staleCursor = null;
                String staleAppId = null;
                try {
                    SQLiteDatabase db = q4.getDatabase();
                    String[] args = {String.valueOf(maxAgeCutoff)};
                    staleCursor = db.rawQuery(StringDecrypter.decrypt("~\u007fp}|"), args);
                    if (!staleCursor.moveToFirst()) {
                        q4.manager.getLogger().verbose().log(StringDecrypter.decrypt("~\u007fp}s"));
                    } else {
                        staleAppId = staleCursor.getString(0);
                    }
                } catch (SQLiteException e) {
                    q4.manager.getLogger().error().log(StringDecrypter.decrypt("~\u007fp}r"), e);
                } finally {
                    if (staleCursor != null) {
                        staleCursor.close();
                    }
                }
                if (!TextUtils.isEmpty(staleAppId)) {
                    EventStore store3 = this.database;
                    checkNotNull(store3);
                    AppMetadata2 metadata = store3.getAppMetadata(staleAppId);
                    if (metadata != null) {
                        uploadAppData(metadata);
                    }
                }
                return;
            }
            // -1 means the marker has not been loaded. If the query finds no row or fails, it
            // stays -1 and is queried again next time.
            if (lastBatchTime == -1L) {
                EventStore p4 = this.database;
                checkNotNull(p4);
                Cursor n5 = null;
                try {
                    n5 = p4.getDatabase().rawQuery(StringDecrypter.decrypt("~\u007fp|s"), null);
                    if (n5.moveToFirst()) {
                        bundle = n5.getLong(0);
                    }
                } catch (SQLiteException e) {
                    p4.manager.getLogger().error().log(StringDecrypter.decrypt("~\u007fp|r"), e);
                } finally {
                    if (n5 != null) {
                        n5.close();
                    }
                }
                this.lastBatchTime = bundle;
            }

            int maxCount = getAppSettings().getInt(appId, CacheSettings.maxBundlesPerBatch);
            // Negative settings are clamped to zero, but the checks below reject zero. Both limits
            // must therefore be configured positive.
            int val = Math.max(0, getAppSettings().getInt(appId, CacheSettings.maxBatchSizeBytes));
            EventStore p5 = this.database;
            checkNotNull(p5);
            p5.checkOnWorkerThread();
            p5.checkInitialized();
            Preconditions4.checkArgument(maxCount > 0);
            Preconditions4.checkArgument(val > 0);
            Preconditions4.checkNotEmpty(appId);
            Cursor x4 = null;
            List<Pair<UploadBundleFactory, Long>> batchList;
            try {
                SQLiteDatabase db = p5.getDatabase();
                String[] columns = {StringDecrypter.decrypt("}sz~~"),
                        StringDecrypter.decrypt("xrp"),
                        StringDecrypter.decrypt("}sz}z")};
                String[] args = {appId};
                // Reads at most maxCount rows, ordered by the id column, so the oldest rows are
                // batched first.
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
                    do {
                        long id = x4.getLong(0);
                        try {
                            byte[] blob = x4.getBlob(1);
                            ProtoUtils g = p5.pipeline.dataUtils;
                            checkNotNull(g);
                            // stored records are gzip-compressed
                            byte[] bs;
                            try {
                                ByteArrayInputStream is = new ByteArrayInputStream(blob);
                                GZIPInputStream ds = new GZIPInputStream(is);
                                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                                byte[] buf = new byte[1024];
                                while (true) {
                                    int read = ds.read(buf);
                                    // A read result of -1 marks the end of the stream. A result of
                                    // 0 is also treated as the end.
                                    if (read <= 0) {
                                        break;
                                    }
                                    bo.write(buf, 0, read);
                                }
                                ds.close();
                                is.close();
                                bs = bo.toByteArray();
                            } catch (IOException e) {
                                g.manager.getLogger().error().log(StringDecrypter.decrypt("~\u007fp}z"), e);
                                throw e;
                            }
                            // The first bundle is always taken, even if it is larger than the byte
                            // budget, so one oversized record cannot block the queue. With a
                            // budget of 1000, bundles of 600 and 500 give a batch of only the
                            // 600-byte bundle, because 600 + 500 exceeds 1000.
                            if (!batchList.isEmpty() && bs.length + byteSize > val) {
                                break;
                            }
                            RecordBuilder nb;
                            try {
                                nb = (RecordBuilder) ProtoUtils.mergeFrom(UploadBundleFactory.newBuilder(), bs);
                            } catch (IOException e) {
                                p5.manager.getLogger().error().log(StringDecrypter.decrypt("~\u007fp}{"),
                                        LogUtils.formatAppId(appId), e);
                                // Inside a do-while, continue jumps to the loop condition. A
                                // record that fails to parse is skipped, and its id is not added
                                // to the batch.
                                continue;
                            }
                            if (!x4.isNull(2)) {
                                nb.setRetryCount(x4.getInt(2));
                            }
                            byteSize += bs.length;
                            batchList.add(Pair.create((UploadBundleFactory) nb.build(), Long.valueOf(id)));
                        } catch (IOException e) {
                            p5.manager.getLogger().error().log(StringDecrypter.decrypt("~\u007fp}y"),
                                    LogUtils.formatAppId(appId), e);
                        }
                    } while (x4.moveToNext() && byteSize <= val);
                }
            } catch (SQLiteException e) {
                p5.manager.getLogger().error().log(StringDecrypter.decrypt("~\u007fp}x"), LogUtils.formatAppId(appId), e);
                batchList = Collections.emptyList();
            } finally {
                if (x4 != null) {
                    x4.close();
                }
            }
            if (!batchList.isEmpty()) {
                // Hint trimming applies only with ad-data consent. Hints "", "a", "", "b" keep the
                // first three bundles, because empty hints never split the batch.
                if (loadConsentSettings(appId).isGranted(ConsentType.AD_DATA)) {
                    String loggingHint = null;
                    for (Pair<UploadBundleFactory, Long> pair : batchList) {
                        UploadBundleFactory first = (UploadBundleFactory) pair.first;
                        if (!first.getLoggingHint().isEmpty()) {
                            loggingHint = first.getLoggingHint();
                            break;
                        }
                    }
                    if (loggingHint != null) {
                        // keep only the leading bundles that share the first logging hint
                        for (int i4 = 0; i4 < batchList.size(); i4++) {
                            UploadBundleFactory first = (UploadBundleFactory) batchList.get(i4).first;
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
                // Kept in the same order as the bundles, so each id matches the bundle at the same
                // index.
                List<Long> idsList = new ArrayList<>(batchList.size());
                // Consent is read once per batch, so every bundle in it is stripped the same way.
                boolean consent1 = getAppSettings().isFeatureEnabled(appId)
                        && loadConsentSettings(appId).isGranted(ConsentType.AD_DATA);
                boolean consent2 = loadConsentSettings(appId).isGranted(ConsentType.AD_DATA);
                boolean consent3 = loadConsentSettings(appId).isGranted(ConsentType.USAGE_DATA);
                FeatureFlagsUtil.ensureLoaded();
                boolean isGS = getAppSettings().getBoolean(null, CacheSettings.bundleFieldFlag);

                for (int i2 = 0; i2 < listSize; i2++) {
                    RecordBuilder recordBuilder = (RecordBuilder) ((UploadBundleFactory) batchList.get(i2).first).toBuilder();
                    idsList.add((Long) batchList.get(i2).second);
                    getAppSettings().getVersion();
                    recordBuilder.setSdkVersion(68000L);
                    recordBuilder.setUploadTimestamp(timestamp);
                    this.appContext.ensureInitialized();
                    recordBuilder.setServiceUpload(false);
                    // Identifiers are cleared on each bundle according to the consent flags read
                    // above.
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
                    applyConfigFlags(appId, recordBuilder);
                    if (!isGS) {
                        recordBuilder.clearExtraFields();
                    }
                    // The hash is taken from the built bundle after all other field changes.
                    // Moving this step earlier would leave those changes out of the hash.
                    if (getAppSettings().getBoolean(appId, CacheSettings.bundleHashFlag)) {
                        byte[] bytes = ((UploadBundleFactory) recordBuilder.build()).toByteArray();
                        ProtoUtils g = this.dataUtils;
                        checkNotNull(g);
                        recordBuilder.setBundleHash(g.md5Hash64(bytes));
                    }
                    batchBuilder.addBundle(recordBuilder);
                }
                String details = null;
                // Level 2 is Log.VERBOSE. The readable dump is built only when verbose logging is
                // on for this tag.
                if (Log.isLoggable(getLogger().getLogTag(), 2)) {
                    ProtoUtils g = this.dataUtils;
                    checkNotNull(g);
                    details = g.toProtoString((ResultBatch) batchBuilder.build());
                }
                checkNotNull(this.dataUtils);
                byte[] bytes = ((ResultBatch) batchBuilder.build()).toByteArray();
                ClientHelper zzfvVar = this.analyticsService;
                ApiGate.ensureLoaded();
                String batchUrl;
                // When enabled, the app's stored prefix is joined to the configured host to form a
                // new authority. An empty prefix falls back to the plain configured URL.
                if (zzfvVar.manager.getSettings().getBoolean(appId, CacheSettings.uploadSubdomainFlag)) {
                    ConfigStore2 h = zzfvVar.pipeline.appIdentity;
                    checkNotNull(h);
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
                    // The URL is parsed before any state changes. If it is malformed, the
                    // in-flight marker and attempt time are left untouched.
                    URL url = new URL(batchUrl);
                    Preconditions4.checkArgument(!idsList.isEmpty());
                    // Records the batch ids as in flight. If a list is somehow already present,
                    // the old list is kept and an error is logged.
                    if (pendingEvents != null) {
                        getLogger().error().log(StringDecrypter.decrypt("~\u007fp}\u007f"));
                    } else {
                        pendingEvents = new ArrayList<>(idsList);
                    }
                    // The attempt time is recorded before posting, so it is set even if the upload
                    // later fails.
                    this.listener.lastAttemptTime.set(timestamp);
                    String string = "?";
                    if (listSize > 0) {
                        string = batchBuilder.getBundle(0).getAppId();
                    }
                    getLogger().verbose().log(StringDecrypter.decrypt("~\u007fp}~"), string, bytes.length, details);
                    paused = true;

                    AppRuntime appRuntime2 = this.appRuntime;
                    checkNotNull(appRuntime2);
                    UploadCallback callback = new UploadCallback(this, appId);
                    appRuntime2.checkOnWorkerThread();
                    appRuntime2.checkInitialized();

                    Preconditions4.requireNonNull(url);
                    Preconditions4.requireNonNull(bytes);
                    Preconditions4.requireNonNull(callback);
                    // The request runs as a task on the scheduler, and its outcome is reported
                    // through the callback with the app id.
                    appRuntime2.manager.getScheduler().post(new UploadTask(appRuntime2, appId, url, bytes, null, callback));
                } catch (MalformedURLException e) {
                    getLogger().error().log(StringDecrypter.decrypt("~\u007fp}}"), LogUtils.formatAppId(appId), batchUrl);
                }
            }
        } finally {
            // Runs on every exit path, including early returns and exceptions.
            deferred = false;
            flushPendingTasks();
        }
    }
}
