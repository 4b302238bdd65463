package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Builds and encodes an upload batch for one event of one package. It returns an empty array when
 * uploads are off or the app is not eligible, and null for any other event name or when encoding
 * fails.
 */
public final class EventBatchCallable implements Callable {
    public final ServiceBridge services;
    public final EventParams event;
    public final String packageName;

    @Override
    public final Object call() throws Exception {
        // This key is written twice into the params, once directly and once through putValue when
        // tagging applies.
        String countKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|p{s");
        ServiceBridge.getAppController(this.services).checkStarted();
        BlockedSource blockedSource = ServiceBridge.getAppController(this.services).getDataSink();
        EventParams target = this.event;
        String packageName = this.packageName;
        blockedSource.ensureInitialized();
        FlagsHolder.initialize();
        LooperAwarePreconditions.requireNonNull(target);
        LooperAwarePreconditions.checkNotEmpty(packageName);
        byte[] bytes = null;
        // When the flag is off for this package, nothing is read from the store and an empty array
        // is returned.
        if (!blockedSource.services.getFeatureFlags().getBoolean(packageName, CacheSettings.UPLOAD_FLAG)) {
            blockedSource.services.getLogger().warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|p{r"), packageName);
            bytes = new byte[0];
        } else if (mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|pt{").equals(target.name) || mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|ptz").equals(target.name)) {
            ResultBatchBuilder resultBatchBuilder = ResultBatch.newBuilder();
            blockedSource.pipeline.getDatabase().startTransaction();
            // The transaction is ended on every path, including the early returns.
            try {
                AppRow appMetadata2 = blockedSource.pipeline.getDatabase().loadAppMetadata(packageName);
                if (appMetadata2 == null) {
                    blockedSource.services.getLogger().warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|ptx"), packageName);
                    return new byte[0];
                }
                if (!appMetadata2.isMeasurementEnabled()) {
                    blockedSource.services.getLogger().warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|pt\u007f"), packageName);
                    return new byte[0];
                }
                RecordBuilder recordBuilder = UploadBundleFactory.newBuilder();
                recordBuilder.setVersion(1);
                recordBuilder.setKind(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xypz"));
                if (!TextUtils.isEmpty(appMetadata2.getAppId())) {
                    recordBuilder.setAppId(appMetadata2.getAppId());
                }
                if (!TextUtils.isEmpty(appMetadata2.getResettableId())) {
                    recordBuilder.setPrimaryId(LooperAwarePreconditions.requireNonNull(appMetadata2.getResettableId()));
                }
                if (!TextUtils.isEmpty(appMetadata2.getMonitoringSample())) {
                    recordBuilder.setSecondaryId(LooperAwarePreconditions.requireNonNull(appMetadata2.getMonitoringSample()));
                }
                // Integer.MIN_VALUE marks an unset version code. Any other value is narrowed to
                // int.
                if (appMetadata2.getAppVersionCode() != -2147483648L) {
                    recordBuilder.setVersionCode((int) appMetadata2.getAppVersionCode());
                }
                recordBuilder.setAppVersion(appMetadata2.getAppVersion());
                recordBuilder.setAppStore(appMetadata2.getAppStore());
                String preferredToken = appMetadata2.getGmpAppId();
                String fallbackToken = appMetadata2.getAdmobAppId();
                // The preferred token wins. The fallback is used only when the preferred one is
                // empty, and when both are empty neither is set.
                if (!TextUtils.isEmpty(preferredToken)) {
                    recordBuilder.setPreferredToken(preferredToken);
                } else if (!TextUtils.isEmpty(fallbackToken)) {
                    recordBuilder.setFallbackToken(fallbackToken);
                }
                ConsentSettings consent = blockedSource.pipeline.getConsentSettings(packageName);
                recordBuilder.setSettingValue(appMetadata2.getGmpVersion());
                if (blockedSource.services.isActive() && blockedSource.services.getFeatureFlags().getBoolean(recordBuilder.getAppId(), CacheSettings.RESETTABLE_ID_ENABLED) && consent.isGranted(ConsentType.AD_STORAGE) && !TextUtils.isEmpty(null)) {
                    recordBuilder.setTrackingId(null);
                }
                recordBuilder.setConsentString(consent.serialize());
                // An identifier needs PRIMARY_ID consent, plus either the identifier flag off or
                // identifiers allowed by the metadata.
                if (consent.isGranted(ConsentType.AD_STORAGE) && (!blockedSource.services.getFeatureFlags().getBoolean(null, CacheSettings.IDENTIFIER_FLAG) || appMetadata2.isAdIdReportingEnabled())) {
                    Pair idPair = blockedSource.services.getPreferences().getProperty(appMetadata2.getAppId());
                    if (appMetadata2.isAdIdReportingEnabled() && !TextUtils.isEmpty((CharSequence) idPair.first)) {
                        try {
                            // The hash input includes the event time as a decimal string, so time
                            // 12345 passes "12345". A SecurityException aborts the whole upload
                            // with an empty array.
                            recordBuilder.setHashedId(BlockedSource.deny((String) idPair.first, Long.toString(target.timestamp)));
                        } catch (SecurityException exception) {
                            blockedSource.services.getLogger().warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|pt~"), exception.getMessage());
                            return new byte[0];
                        }
                        if (idPair.second != null) {
                            recordBuilder.setIdFlag((Boolean) idPair.second);
                        }
                    }
                }
                blockedSource.services.getAppInfoManager().ensureInitialized();
                recordBuilder.setDeviceModel(Build.MODEL);
                blockedSource.services.getAppInfoManager().ensureInitialized();
                recordBuilder.setOsVersion(Build.VERSION.RELEASE);
                recordBuilder.setOffset((int) blockedSource.services.getAppInfoManager().getOffsetValue());
                recordBuilder.setDeviceSetting(blockedSource.services.getAppInfoManager().getDeviceSetting());
                try {
                    // The stored id is hashed with the same event-time string, and only with
                    // STORED_ID consent.
                    if (consent.isGranted(ConsentType.ANALYTICS_STORAGE) && appMetadata2.getAppInstanceId() != null) {
                        recordBuilder.setHashedStoredId(BlockedSource.deny(LooperAwarePreconditions.requireNonNull(appMetadata2.getAppInstanceId()), Long.toString(target.timestamp)));
                    }
                } catch (SecurityException exception) {
                    blockedSource.services.getLogger().warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|pu~"), exception.getMessage());
                    return new byte[0];
                }
                if (!TextUtils.isEmpty(appMetadata2.getInstanceId())) {
                    recordBuilder.setExtraId(LooperAwarePreconditions.requireNonNull(appMetadata2.getInstanceId()));
                }
                String appId = appMetadata2.getAppId();
                List<UserAttributeRow> records = blockedSource.pipeline.getDatabase().loadUserAttributes(appId);
                Iterator<UserAttributeRow> iterator = records.iterator();
                UserAttributeRow existingRecord = null;
                while (iterator.hasNext()) {
                    UserAttributeRow eventRecord2 = iterator.next();
                    if (mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|pt}").equals(eventRecord2.name)) {
                        existingRecord = eventRecord2;
                        break;
                    }
                }
                // A missing entry, or one with a null value, gets a new entry with value 0. It is
                // added to the list and also written to the store.
                if (existingRecord == null || existingRecord.value == null) {
                    UserAttributeRow newRecord = new UserAttributeRow(appId, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007f{t"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|pt}"), blockedSource.services.getClock().currentTimeMillis(), 0L);
                    records.add(newRecord);
                    blockedSource.pipeline.getDatabase().storeUserAttribute(newRecord);
                }
                ProtoUtils uploadUtils = blockedSource.pipeline.getDataUtils();
                uploadUtils.services.getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|pt|"));
                // The flagged entry, with value 1, replaces any entry of that name in the
                // in-memory list only. It is never written to the store.
                if (uploadUtils.pipeline.appIdentity.hasEnabledConfig(appMetadata2.getAppId())) {
                    String flaggedAppId = appMetadata2.getAppId();
                    LooperAwarePreconditions.requireNonNull(flaggedAppId);
                    if (appMetadata2.isDeviceIdCollectionEnabled() && uploadUtils.services.getFeatureFlags().getBoolean(null, CacheSettings.DEVICE_ID_PROPERTY_ENABLED)) {
                        uploadUtils.services.getLogger().warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|pts"));
                        // Replace an existing entry of this name, or add one if there is none.
                        Iterator<UserAttributeRow> iterator2 = records.iterator();
                        while (iterator2.hasNext()) {
                            UserAttributeRow eventRecord2 = iterator2.next();
                            if (mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|ptr").equals(eventRecord2.name)) {
                                iterator2.remove();
                                break;
                            }
                        }
                        records.add(new UserAttributeRow(flaggedAppId, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007f{t"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|ptr"), uploadUtils.services.getClock().currentTimeMillis(), Long.valueOf(1L)));
                    }
                }
                // Entries are converted in list order, so the config messages keep the order of
                // records.
                ConfigMessage[] configMessages = new ConfigMessage[records.size()];
                for (int i = 0; i < records.size(); i++) {
                    ConfigBuilder configMessageBuilder = ConfigMessage.newBuilder();
                    configMessageBuilder.setName(records.get(i).name);
                    configMessageBuilder.setTimestamp(records.get(i).timestamp);
                    blockedSource.pipeline.getDataUtils().setUserPropValue(configMessageBuilder, records.get(i).value);
                    configMessages[i] = (ConfigMessage) configMessageBuilder.build();
                }
                recordBuilder.setConfigMessages(Arrays.asList(configMessages));
                EventBundleHolder eventBundleHolder = EventBundleHolder.fromEvent(target);
                // Default params are merged first and then trimmed to the package limit. The keys
                // put below are added after trimming, so the limit does not remove them.
                blockedSource.services.getUtils().copyMissingParams(eventBundleHolder.params, blockedSource.pipeline.getDatabase().loadEventParams(packageName));
                blockedSource.services.getUtils().enforceParamLimit(eventBundleHolder, blockedSource.services.getFeatureFlags().getIntInRange(packageName, CacheSettings.twentyFiveSetting, 25, 100));
                Bundle params = eventBundleHolder.params;
                params.putLong(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|pu{"), 1L);
                blockedSource.services.getLogger().warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|puz"));
                params.putLong(countKey, 1L);
                params.putString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|puy"), target.origin);
                if (blockedSource.services.getUtils().isSameAppInstance(recordBuilder.getAppId())) {
                    EventParamHelper paramUtils = blockedSource.services.getUtils();
                    Long one = 1L;
                    paramUtils.putObjectValue(params, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|pux"), one);
                    blockedSource.services.getUtils().putObjectValue(params, countKey, one);
                }
                EventStat existingStat = blockedSource.pipeline.getDatabase().loadEventStat(packageName, target.name);
                EventStat eventStat;
                long previousTime;
                // For a first sighting the previous time is 0. Otherwise lastTime must be read
                // before the copy replaces it.
                if (existingStat == null) {
                    eventStat = new EventStat(packageName, target.name, 0L, 0L, 0L, target.timestamp, 0L, null, null, null, null);
                    previousTime = 0L;
                } else {
                    previousTime = existingStat.lastTimestamp;
                    eventStat = new EventStat(existingStat.appId, existingStat.name, existingStat.lifetimeCount, existingStat.bundleCount, existingStat.sessionCount, target.timestamp, existingStat.bundledTimestamp, existingStat.bundledDay, existingStat.sampledEventId, existingStat.sampleRate, existingStat.exemptFromSampling);
                }
                // The stat is stored before the bundle is built. Its count is what the event type
                // reports, which is 0 for a new stat.
                blockedSource.pipeline.getDatabase().storeEventRecord(eventStat);
                SessionContext sessionContext = new SessionContext(blockedSource.services, target.origin, packageName, target.name, target.timestamp, previousTime, params);
                EventBundle eventBundle = BatchPayload.newBuilder();
                eventBundle.setTimestamp(sessionContext.eventTime);
                eventBundle.setName(sessionContext.name);
                eventBundle.setPreviousTime(sessionContext.previousTime);
                EventParamBundle eventParamBundle = sessionContext.params;
                KeySetIterator keySetIterator = new KeySetIterator(eventParamBundle);
                while (keySetIterator.hasNext()) {
                    String paramName = keySetIterator.next();
                    BatchItemBuilder batchItemBuilder = BatchItem.newBuilder();
                    batchItemBuilder.setName(paramName);
                    Object obj = sessionContext.params.get(paramName);
                    // Params with a null value are left out of the bundle.
                    if (obj != null) {
                        blockedSource.pipeline.getDataUtils().setParamValue(batchItemBuilder, obj);
                        eventBundle.addParam(batchItemBuilder);
                    }
                }
                recordBuilder.addEventBundle(eventBundle);
                ResultWrapperBuilder resultWrapperBuilder = EventCounts.newBuilder();
                EventTypeBuilder eventTypeBuilder = EventType.newBuilder();
                eventTypeBuilder.setCount(eventStat.lifetimeCount);
                eventTypeBuilder.setName(target.name);
                resultWrapperBuilder.addEventType(eventTypeBuilder);
                recordBuilder.setResultWrapper(resultWrapperBuilder);
                // The single event time is passed as both bounds of the range.
                recordBuilder.addFilterResults(blockedSource.pipeline.dispatcher.evaluateAudienceFilters(appMetadata2.getAppId(), Collections.emptyList(), recordBuilder.getConfigMessages(), eventBundle.getTimestamp(), eventBundle.getTimestamp()));
                // A batch of one event starts and ends at the same time.
                if (eventBundle.hasTimestamp()) {
                    recordBuilder.setStartTime(eventBundle.getTimestamp());
                    recordBuilder.setEndTime(eventBundle.getTimestamp());
                }
                long primaryTime = appMetadata2.getLastBundleStartTime();
                // A value of 0 means unset, so the field is left out.
                if (primaryTime != 0L) {
                    recordBuilder.setPreviousStartTime(primaryTime);
                }
                long secondaryTime = appMetadata2.getLastBundleEndTime();
                // When the secondary time is unset, it copies the primary time. When both are 0,
                // neither is set.
                if (secondaryTime != 0L) {
                    recordBuilder.setPreviousEndTime(secondaryTime);
                } else if (primaryTime != 0L) {
                    recordBuilder.setPreviousEndTime(primaryTime);
                }
                String label = appMetadata2.getStitchingToken();
                FlagsHolder.initialize();
                if (blockedSource.services.getFeatureFlags().getBoolean(null, CacheSettings.LABEL_FLAG) && label != null) {
                    recordBuilder.setLabel(label);
                }
                // The sequence is read after incrementSequence(), so the value written is the one left after
                // that call.
                appMetadata2.incrementSequence();
                recordBuilder.setSequence((int) appMetadata2.getSequence());
                blockedSource.services.getFeatureFlags().getVersion();
                recordBuilder.setClientVersion(68000L);
                recordBuilder.setUploadTime(blockedSource.services.getClock().currentTimeMillis());
                recordBuilder.setComplete(true);
                // App settings may change the builder. That happens before the bundle times are copied
                // back below.
                if (blockedSource.services.getFeatureFlags().getBoolean(null, CacheSettings.OVERRIDE_FLAG)) {
                    blockedSource.pipeline.applyConfigFlags(recordBuilder.getAppId(), recordBuilder);
                }
                resultBatchBuilder.addRecord(recordBuilder);
                // The bundle times go back into the metadata from the builder as it finally stands,
                // and are saved in the same transaction.
                appMetadata2.setLastBundleStartTime(recordBuilder.getStartTime());
                appMetadata2.setLastBundleEndTime(recordBuilder.getEndTime());
                blockedSource.pipeline.getDatabase().storeAppInfo(appMetadata2);
                // This is the only place the transaction is marked successful. Every earlier
                // return of an empty array ends it without this mark.
                blockedSource.pipeline.getDatabase().markTransactionSuccessful();
            } finally {
                blockedSource.pipeline.getDatabase().finishTransaction();
            }
            // Encoding runs after the transaction has ended, so an IOException here returns null
            // but leaves the stored updates in place.
            try {
                return blockedSource.pipeline.getDataUtils().gzip(((ResultBatch) resultBatchBuilder.build()).toByteArray());
            } catch (IOException exception) {
                blockedSource.services.getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|pu\u007f"), LogUtils.format(packageName), exception);
                return null;
            }
        } else {
            LogChannel logger7 = blockedSource.services.getLogger().warn();
            String eventName = target.name;
            logger7.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|pty"), packageName, eventName);
        }
        return bytes;
    }

    public EventBatchCallable(ServiceBridge serviceBridge, EventParams eventParams, String packageName) {
        this.services = serviceBridge;
        this.event = eventParams;
        this.packageName = packageName;
    }
}
