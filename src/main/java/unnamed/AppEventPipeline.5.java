package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.text.TextUtils;

import com.telnenor.security.StringDecrypter;
import java.io.IOException;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Event pipeline for the app: it owns the event store, the config store and the uploader, and
 * keeps per-app consent and token caches. The non-trivial methods assert that they run on the
 * scheduler's worker thread after startup.
 */
public final class AppEventPipeline implements BatchUploadable {

    public EventStore database;
    public DataSink dataSink;
    public UploadScheduler uploader;
    public DeviceIdProvider idProvider;
    public boolean databaseChecked;
    public long lastDispatchTime;
    public List eventsBackup;
    public boolean fetchingConfig;
    public FileChannel fileChannel;
    public List pendingItems;
    public final DataListener dataListener = new CallbackAdapter(this);
    public final MeasurementManager appContext;
    public final ClientHelper analyticsService;
    public final ProtoUtils dataUtils;
    public final AppRuntime appRuntime;
    public final ConfigStore2 appIdentity;
    public final Map settingsCache;
    public final Map listenersByName;

    /**
     * True when the store still holds queued events, or when it names a next app to upload for. A
     * null or empty app id counts as nothing left.
     */
    public final boolean hasPendingWork() {
        getScheduler().checkOnWorkerThread();
        checkStarted();
        EventStore store = this.database;
        checkComponent(store);
        if (!store.hasQueuedEvents()) {
            EventStore store1 = this.database;
            checkComponent(store1);
            if (TextUtils.isEmpty(store1.getNextUploadAppId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Merges an engagement event into the previous one when a key parameter on each has the same
     * string value. The event must carry the expected name, or checkArgument throws. A null value
     * on the previous event never matches, even if the event's value is null too.
     */
    public final boolean combineEngagement(EventBuilder event, EventBuilder previous) {
        String name = event.getName();
        String expectedName = StringDecrypter.decrypt("}~{~~");
        Checks.checkArgument(expectedName.equals(name));
        checkComponent(dataUtils);
        EventParam eventParam = ProtoUtils.findParam((EventProto) event.build(), StringDecrypter.decrypt("}sq|y"));
        String previousValue = null;
        String eventValue = eventParam == null ? null : eventParam.getStringValue();
        checkComponent(dataUtils);
        EventParam previousParam = ProtoUtils.findParam((EventProto) previous.build(), StringDecrypter.decrypt("~xt|~"));
        if (previousParam != null) {
            previousValue = previousParam.getStringValue();
        }
        // This returns true whenever the values match, even if no duration is merged.
        if (previousValue != null && previousValue.equals(eventValue)) {
            Checks.checkArgument(expectedName.equals(event.getName()));
            checkComponent(dataUtils);
            EventProto proto = (EventProto) event.build();
            String durationKey = StringDecrypter.decrypt("}~{~\u007f");
            EventParam duration = ProtoUtils.findParam(proto, durationKey);
            // Durations are merged only when the event's own duration is positive. Example: 300 on
            // this event and 1200 on the previous one gives 1500 on the previous event.
            if (duration != null && duration.hasIntValue() && duration.getIntValue() > 0L) {
                long eventDuration = duration.getIntValue();
                checkComponent(dataUtils);
                EventParam previousDuration = ProtoUtils.findParam((EventProto) previous.build(), durationKey);
                // A missing or non-positive previous duration is replaced rather than added to.
                long total = previousDuration != null && previousDuration.getIntValue() > 0L
                        ? eventDuration + previousDuration.getIntValue() : eventDuration;
                checkComponent(dataUtils);
                ProtoUtils.setParam(previous, durationKey, total);
                checkComponent(dataUtils);
                Long one = 1L;
                // The merged event is flagged with 1 so its duration is not counted twice.
                ProtoUtils.setParam(event, StringDecrypter.decrypt("~\u007fpzx"), one);
            }
            return true;
        }
        return false;
    }

    /**
     * Loads or creates the stored metadata for the app, updates it from the descriptor, and writes
     * it back only when something changed. It throws on a null descriptor or an empty app id.
     */
    public final AppMetadata updateAppMetadata(AppDescriptor info) {
        getScheduler().checkOnWorkerThread();
        checkStarted();
        Checks.checkNotNull(info);
        Checks.checkNotEmpty(info.appId);
        ClientFlags.ensureLoaded();
        // A token entry is cached only when the feature is on and the token is non-empty.
        if (getAppSettings().isEnabled(info.appId, CacheSettings.TRACKING_TOKEN_ENABLED) && !info.trackingToken.isEmpty()) {
            Map tokens = listenersByName;
            String appId = info.appId;
            String token = info.trackingToken;
            tokens.put(appId, new ThrottleEntry(this, token, null));
        }
        EventStore store = this.database;
        checkComponent(store);
        AppMetadata metadata = store.getAppMetadata(info.appId);
        // Stored consent is combined with the consent string carried by the descriptor.
        ConsentSettings settings = getConsentSettings(info.appId).merge(ConsentSettings.parse(info.consentSettings));
        ConsentType adStorage = ConsentType.AD_STORAGE;
        String resettableId;
        if (settings.isGranted(adStorage)) {
            resettableId = idProvider.computeDeviceId(info.appId, info.adIdReportingEnabled);
        } else {
            // This value is never stored: every use below is gated on ad storage being granted.
            resettableId = StringDecrypter.decrypt("}x");
        }
        // New metadata gets an instance id only with analytics consent, and a resettable id only
        // with ad consent.
        if (metadata == null) {
            MeasurementManager host = this.appContext;
            String appId = info.appId;
            metadata = new AppMetadata(host, appId);
            if (settings.isGranted(ConsentType.ANALYTICS_STORAGE)) {
                metadata.setAppInstanceId(generateAppInstanceId(settings));
            }
            if (settings.isGranted(adStorage)) {
                metadata.setResettableId(resettableId);
            }
        } else if (settings.isGranted(adStorage) && resettableId != null && !resettableId.equals(metadata.getResettableId())) {
            metadata.setResettableId(resettableId);
            // With the check flag off, this runs whatever the descriptor's reporting flag says.
            if (!getAppSettings().isEnabled(null, CacheSettings.AD_ID_REPORTING_CHECK) || info.adIdReportingEnabled) {
                Object first = idProvider.getAdvertisingInfo(info.appId, settings).first;
                // A fresh instance id is generated only when the first element of the advertising
                // info differs from the fixed marker.
                if (!StringDecrypter.decrypt("}\u007fpz~").equals(first)) {
                    metadata.setAppInstanceId(generateAppInstanceId(settings));
                    EventStore store1 = this.database;
                    checkComponent(store1);
                    if (store1.getUserProperty(info.appId, StringDecrypter.decrypt("~rvx")) != null) {
                        EventStore store2 = this.database;
                        checkComponent(store2);
                        // Writing only when this property is absent keeps it from being recorded
                        // twice. It is set to 1 and stamped with the current wall-clock time.
                        if (store2.getUserProperty(info.appId, StringDecrypter.decrypt("~\u007fp|z")) == null) {
                            long currentTimeMillis = getClock().currentTimeMillis();
                            String appId = info.appId;
                            Long value = 1L;
                            String origin = StringDecrypter.decrypt("}\u007f{t");
                            String propertyName = StringDecrypter.decrypt("~\u007fp|z");
                            UserPropertyRecord record = new UserPropertyRecord(appId, origin, propertyName, currentTimeMillis, value);
                            EventStore store3 = this.database;
                            checkComponent(store3);
                            store3.saveUserProperty(record);
                        }
                    }
                }
            }
        } else if (TextUtils.isEmpty(metadata.getAppInstanceId()) && settings.isGranted(ConsentType.ANALYTICS_STORAGE)) {
            metadata.setAppInstanceId(generateAppInstanceId(settings));
        }
        metadata.setGmpAppId(info.gmpAppId);
        metadata.setAdmobAppId(info.admobAppId);
        // Optional fields overwrite stored values only when they are present, so a blank
        // descriptor keeps what was saved. Version code, certificate hash and the flags below are
        // always overwritten.
        if (!TextUtils.isEmpty(info.instanceId)) {
            metadata.setInstanceId(info.instanceId);
        }
        long gmpVersion = info.gmpVersion;
        if (gmpVersion != 0L) {
            metadata.setGmpVersion(gmpVersion);
        }
        if (!TextUtils.isEmpty(info.appVersion)) {
            metadata.setAppVersion(info.appVersion);
        }
        metadata.setAppVersionCode(info.appVersionCode);
        String installSource = info.installSource;
        if (installSource != null) {
            metadata.setInstallSource(installSource);
        }
        metadata.setCertificateHash(info.certificateHash);
        metadata.setMeasurementEnabled(info.measurementEnabled);
        if (!TextUtils.isEmpty(info.monitoringSample)) {
            metadata.setMonitoringSample(info.monitoringSample);
        }
        metadata.setAdIdReportingEnabled(info.adIdReportingEnabled);
        metadata.setDeviceIdCollectionEnabled(info.deviceIdCollectionEnabled);
        metadata.setModuleVersion(info.moduleVersion);
        SessionFlags.ensureLoaded();
        if (getAppSettings().isEnabled(null, CacheSettings.STITCHING_TOKEN_ENABLED)) {
            metadata.setStitchingToken(info.stitchingToken);
        }
        ConsentFlags.ensureLoaded();
        // Allowed events are set when enabled. They are cleared to null only when that is off and
        // the clear flag is on; otherwise they are left untouched.
        if (getAppSettings().isEnabled(null, CacheSettings.ALLOWED_EVENTS_ENABLED)) {
            metadata.setAllowedEvents(info.allowedEvents);
        } else {
            ConsentFlags.ensureLoaded();
            if (getAppSettings().isEnabled(null, CacheSettings.ALLOWED_EVENTS_CLEAR)) {
                metadata.setAllowedEvents(null);
            }
        }
        if (metadata.hasChanges()) {
            EventStore store1 = this.database;
            checkComponent(store1);
            store1.saveAppMetadata(metadata);
        }
        return metadata;
    }

    /**
     * Returns consent from the cache. On a miss it reads one row from the store, or uses a fixed
     * default string when there is no row, then parses and caches it.
     */
    public final ConsentSettings getConsentSettings(String appId) {
        ConsentSettings defaultSettings = ConsentSettings.DEFAULT;
        getScheduler().checkOnWorkerThread();
        checkStarted();
        ConsentSettings settings = (ConsentSettings) settingsCache.get(appId);
        if (settings == null) {
            EventStore store = this.database;
            checkComponent(store);
            Checks.checkNotNull(appId);
            store.checkOnWorkerThread();
            store.checkInitialized();
            String[] args = {appId};
            SQLiteDatabase db = store.getDatabase();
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
                // SQLite errors are logged and rethrown; the cursor is still closed in the finally
                // block.
                store.host.getLogger().error()
                        .log(StringDecrypter.decrypt("}sz\u007f\u007f"), query, e);
                throw e;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            settings = ConsentSettings.parse(stored);
            setConsentSettings(appId, settings);
        }
        return settings;
    }

    // Compares the version stored in the lock file with the current one and rewrites it when older.
    public final void checkStorageVersion() {
        getScheduler().checkOnWorkerThread();
        checkStarted();
        // The flag is set before the lock attempt, so this runs at most once per instance. A
        // failed lock is not retried.
        if (!databaseChecked) {
            databaseChecked = true;
            if (acquireFileLock()) {
                FileChannel channel = this.fileChannel;
                getScheduler().checkOnWorkerThread();
                String noChannelMessage = StringDecrypter.decrypt("~\u007fq|z");
                int storedVersion = 0;
                if (channel != null && channel.isOpen()) {
                    // The version is one 4-byte int; ByteBuffer reads it big-endian.
                    ByteBuffer buffer = ByteBuffer.allocate(4);
                    try {
                        channel.position(0L);
                        int read = channel.read(buffer);
                        // A short read is logged and leaves the version at 0. End of file (-1) is
                        // not logged, so an empty file reads as version 0 and the current version
                        // is written below.
                        if (read != 4) {
                            if (read != -1) {
                                getLogger().warning().log(StringDecrypter.decrypt("~\u007fq|y"), read);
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
                int currentVersion = appContext.getAppInfo().getVersionCode();
                getScheduler().checkOnWorkerThread();
                // A stored version newer than the running one is logged, and the file is left
                // unchanged.
                if (storedVersion > currentVersion) {
                    LogChannel errorLog = getLogger().error();
                    Integer stored = storedVersion;
                    Integer current = currentVersion;
                    errorLog.log(StringDecrypter.decrypt("~\u007fq|\u007f"), stored, current);
                    return;
                }
                if (storedVersion < currentVersion) {
                    FileChannel output = this.fileChannel;
                    getScheduler().checkOnWorkerThread();
                    boolean written = false;
                    if (output != null && output.isOpen()) {
                        ByteBuffer buffer = ByteBuffer.allocate(4);
                        buffer.putInt(currentVersion);
                        ((Buffer) buffer).flip();
                        try {
                            // Truncating first removes leftover bytes from earlier, longer
                            // content.
                            output.truncate(0L);
                            output.write(buffer);
                            // force(true) flushes both content and file metadata before the size
                            // is checked.
                            output.force(true);
                            // A wrong size is only logged; the write still counts as done.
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
     * Applies per-client edits to an event. Each block needs both its own setting and a matching
     * tag from the config store.
     */
    public final void applyConfigFlags(String clientId, RecordBuilder event) {
        ClientFlags.ensureLoaded();
        if (getAppSettings().isEnabled(clientId, CacheSettings.CONFIG_TAGS_ENABLED)) {
            ConfigStore2 config = this.appIdentity;
            checkComponent(config);
            Set tags = config.getTags(clientId);
            if (tags != null) {
                event.addAllValues(tags);
            }
        }
        if (getAppSettings().isEnabled(clientId, CacheSettings.REDACTION_ENABLED)) {
            ConfigStore2 config = this.appIdentity;
            checkComponent(config);
            if (config.hasPrimaryTag(clientId)) {
                event.clearStates();
            }
            ConfigStore2 config1 = this.appIdentity;
            checkComponent(config1);
            if (config1.hasSecondaryTag(clientId)) {
                if (getAppSettings().isEnabled(clientId, CacheSettings.TRUNCATION_ENABLED)) {
                    String state = event.getTertiaryText();
                    if (!TextUtils.isEmpty(state)) {
                        // Keeps only the text before the first separator. Without a separator the
                        // host is not set.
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
        if (getAppSettings().isEnabled(clientId, CacheSettings.USER_PROPERTY_REMOVAL_ENABLED)) {
            ConfigStore2 config = this.appIdentity;
            checkComponent(config);
            if (config.hasTagFive(clientId)) {
                // This is an index, not a count; -1 means the entry is absent.
                int count = ProtoUtils.indexOfName(event, StringDecrypter.decrypt("~rvx"));
                if (count != -1) {
                    event.setHeight(count);
                }
            }
        }
        if (getAppSettings().isEnabled(clientId, CacheSettings.VALUE_CLEARING_ENABLED)) {
            ConfigStore2 config = this.appIdentity;
            checkComponent(config);
            if (config.hasTagFour(clientId)) {
                event.clearValues();
            }
        }
        if (getAppSettings().isEnabled(clientId, CacheSettings.TRACKING_TOKEN_ENABLED)) {
            ConfigStore2 config = this.appIdentity;
            checkComponent(config);
            if (config.hasTagOne(clientId)) {
                event.clearSessionStates();
                if (getAppSettings().isEnabled(clientId, CacheSettings.TOKEN_REFRESH_ENABLED)) {
                    ThrottleEntry entry = (ThrottleEntry) listenersByName.get(clientId);
                    // Replace the cached token once it has outlived its configured lifetime.
                    if (entry == null || entry.timestamp + getAppSettings().getLong(clientId, CacheSettings.TOKEN_TTL) < getClock().elapsedRealtime()) {
                        // Replacement example: timestamp 10000 plus a lifetime of 5000 is older
                        // than a clock of 15001, so a new entry is stored. A younger entry is
                        // reused for every event from this client.
                        entry = new ThrottleEntry(this, (ConstructorTag) null);
                        listenersByName.put(clientId, entry);
                    }
                    event.addState(entry.value);
                }
            }
        }
        if (getAppSettings().isEnabled(clientId, CacheSettings.EXTRA_VALUE_CLEARING_ENABLED)) {
            ConfigStore2 config = this.appIdentity;
            checkComponent(config);
            if (config.hasTagThree(clientId)) {
                event.clearExtraValues();
            }
        }
    }

    /**
     * Requests the app's config over the network. With neither app id set, it answers itself with
     * a 204 and no body.
     */
    public final void fetchConfig(AppMetadata metadata) {
        getScheduler().checkOnWorkerThread();
        if (TextUtils.isEmpty(metadata.getGmpAppId()) && TextUtils.isEmpty(metadata.getAdmobAppId())) {
            onConfigFetchResponse(Checks.checkNotNull(metadata.getAppId()), 204, null, null, null);
            return;
        }
        ServiceComponent helper = this.analyticsService;
        Uri.Builder builder = new Uri.Builder();
        String gmpAppId = metadata.getGmpAppId();
        // The GMP app id is preferred, and the AdMob id is used only when the GMP id is empty.
        String configAppId = TextUtils.isEmpty(gmpAppId) ? metadata.getAdmobAppId() : gmpAppId;
        ConfigValue scheme = CacheSettings.CONFIG_SCHEME;
        Map headers = null;
        Uri.Builder withAuthority = builder.scheme((String) scheme.get(null)).encodedAuthority((String) CacheSettings.CONFIG_AUTHORITY.get(null));
        String pathSuffix = String.valueOf(configAppId);
        Uri.Builder withQuery = withAuthority.path(StringDecrypter.decrypt("~\u007fq}{")
                .concat(pathSuffix))
                .appendQueryParameter(StringDecrypter.decrypt("}zrxz"),
                StringDecrypter.decrypt("xypz"));
        // The result is discarded; the version parameter is always 68000.
        helper.host.getSettings().getVersion();
        String version = String.valueOf(68000L);
        withQuery.appendQueryParameter(StringDecrypter.decrypt("}suy}"), version)
                .appendQueryParameter(StringDecrypter.decrypt("~\u007fq}z"),
                StringDecrypter.decrypt("y~w"));
        ClientFlags.ensureLoaded();
        if (!helper.host.getSettings().isEnabled(metadata.getAppId(), CacheSettings.OMIT_INSTANCE_ID)) {
            String instanceId = metadata.getAppInstanceId();
            // Uri.Builder returns itself from each call, so this adds to the same URI built above.
            builder.appendQueryParameter(StringDecrypter.decrypt("}szyy"), instanceId);
        }
        String uri = builder.build().toString();
        try {
            String appId = Checks.checkNotNull(metadata.getAppId());
            // A malformed URL is caught below: it is logged and returns before the fetching flag
            // is set or any task is queued.
            URL url = new URL(uri);
            getLogger().verbose().log(StringDecrypter.decrypt("~\u007fq}y"), appId);
            ConfigStore2 config = this.appIdentity;
            checkComponent(config);
            AppConfig cachedConfig = config.getConfig(appId);
            ConfigStore2 config1 = this.appIdentity;
            checkComponent(config1);
            String versionTag = config1.getConfigVersionTag(appId);
            // Conditional request headers are only sent when a config is already cached.
            if (cachedConfig != null) {
                if (!TextUtils.isEmpty(versionTag)) {
                    headers = new CompactMap<>();
                    headers.put(StringDecrypter.decrypt("~yw"), versionTag);
                } else {
                    headers = null;
                }
                ClientFlags.ensureLoaded();
                if (getAppSettings().isEnabled(null, CacheSettings.CONDITIONAL_FETCH_ENABLED)) {
                    ConfigStore2 config2 = this.appIdentity;
                    checkComponent(config2);
                    String timestamp = config2.getConfigTimestamp(appId);
                    if (!TextUtils.isEmpty(timestamp)) {
                        // The map made for the version tag is reused here, so both headers can be
                        // sent together.
                        headers = headers == null ? new CompactMap<>() : headers;
                        headers.put(StringDecrypter.decrypt("~\u007fs}"), timestamp);
                    }
                }
            }
            // The flag is set before the task is queued, so it is already true when the fetch
            // runs.
            this.fetchingConfig = true;
            AppRuntime fetcher = this.appRuntime;
            checkComponent(fetcher);
            ConfigFetchCallback callback = new ConfigFetchCallback(this);
            fetcher.checkOnWorkerThread();
            fetcher.checkInitialized();
            Checks.checkNotNull(url);
            Checks.checkNotNull(callback);
            // The fetch runs later on the host scheduler, not on this call's stack.
            fetcher.host.getScheduler().execute(new FetchTask(fetcher, appId, url, null, headers, callback));
            return;
        } catch (MalformedURLException e) {
            LogChannel errorLog = getLogger().error();
            Object safeAppId = EventLogger.safeId(metadata.getAppId());
            errorLog.log(StringDecrypter.decrypt("~\u007fq}x"), safeAppId, uri);
            return;
        }
    }

    /**
     * Returns null without analytics consent. Otherwise it draws 16 random bytes from a secure
     * source.
     */
    public final String generateAppInstanceId(ConsentSettings settings) {
        if (settings.isGranted(ConsentType.ANALYTICS_STORAGE)) {
            byte[] bytes = new byte[16];
            getUtils().getSecureRandom().nextBytes(bytes);
            Locale locale = Locale.US;
            // Signum 1 makes the number non-negative, in the range 0 to 2^128 - 1. The US locale
            // keeps the digits out of any local number format.
            Object[] formatArgs = {new BigInteger(1, bytes)};
            return String.format(locale, StringDecrypter.decrypt("}ssy{"), formatArgs);
        }
        return null;
    }
}
