package unnamed;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns stored events into upload batches. It filters, adjusts, pairs and samples the events, then
 * stores one compressed bundle per call.
 */
public final class AppEventPipeline implements BatchUploadable {
    public static volatile AppEventPipeline instance;
    public EventDatabase database;
    public ClientHelper analyticsService;
    public AudienceFilterProcessor dispatcher;
    public ConsentSettings listener;
    public BlockedSource dataSink;
    public MeasurementService localService;
    public FileChannel fileChannel;
    public final EventCallback dataListener = new DefaultEventCallback(this);
    public final MeasurementManager appContext;
    public long lastBatchTime;
    public final Configurator configurator;
    public final ProtoUtils dataUtils;
    public final AppRuntime appRuntime;
    public final ConfigStore2 appIdentity;

    /**
     * Reads events up to timestamp into one bundle and stores it. The source events are then
     * deleted inside a single database transaction. Returns false only when no events were read;
     * otherwise returns true even if storing the bundle failed.
     */
    public final boolean uploadEventBatch(String appId, long timestamp) {
        try {
            String configName = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|ptr");
            String firstEvent = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xw~z");
            requireInitialized(this.database);
            this.database.startTransaction();
            boolean uploaded;
            try {
                EventCallbackImpl callback = new EventCallbackImpl(this, null);
                requireInitialized(this.database);
                this.database.readEvents(null, timestamp, this.lastBatchTime, callback);
                List events = callback.events;
                // With no events, the transaction is still marked successful so that it closes
                // cleanly.
                if (events == null || events.isEmpty()) {
                    requireInitialized(this.database);
                    this.database.markTransactionSuccessful();
                    uploaded = false;
                } else {
                    BatchBuilder batchBuilder = (BatchBuilder) callback.record.toBuilder();
                    // Entries from the record are cleared, so only events that survive the loop
                    // below are added.
                    batchBuilder.clearEntries();
                    EventBundle pendingPrimary = null;
                    EventBundle pendingSecondary = null;
                    int addedCount = 0;
                    int pendingPrimaryIndex = -1;
                    int pendingSecondaryIndex = -1;
                    int uploadFlag = 0;
                    String mergedKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpzx");
                    String valueKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~{~\u007f");
                    String primaryName = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~{~~");
                    for (int eventIndex = 0; eventIndex < callback.events.size(); eventIndex++) {
                        EventBundle eventBundle = (EventBundle) ((BatchPayload) callback.events.get(eventIndex)).toBuilder();
                        requireInitialized(this.appIdentity);
                        boolean blocked = this.appIdentity.isEventBlocked(callback.record.getAppId(), eventBundle.getName());
                        String reservedName = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}qts");
                        if (blocked) {
                            // Blocked events are reported and left out of the batch.
                            getLogger().warn().logWithTwoArgs(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpz\u007f"),
                                    MeasurementLogger.safeString(callback.record.getAppId()),
                                    this.appContext.getEventBuffer().forName(eventBundle.getName()));
                            requireInitialized(this.appIdentity);
                            if (!this.appIdentity.isDebugFlag(callback.record.getAppId())) {
                                requireInitialized(this.appIdentity);
                                if (!this.appIdentity.isTestFlag(callback.record.getAppId())
                                        && !reservedName.equals(eventBundle.getName())) {
                                    getRemoteConfig().sendError(this.dataListener, callback.record.getAppId(), 11,
                                            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sq}~"), eventBundle.getName(), 0);
                                }
                            }
                            // Blocked events never reach batchBuilder and do not advance
                            // addedCount.
                            continue;
                        }
                        if (eventBundle.getName().equals(CodeCipher.decode(firstEvent))) {
                            eventBundle.setName(firstEvent);
                            getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpz~"));
                            // Level 5 is Log.WARN. The parameter scan runs only when that level is
                            // enabled for the tag.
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
                        boolean isFlagSet = this.appIdentity.isFlagSet(callback.record.getAppId(), eventBundle.getName());
                        String counterKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|pu{");
                        boolean checkParams = isFlagSet;
                        if (!isFlagSet) {
                            // A few event names get their parameters checked even when not flagged.
                            requireInitialized(this.dataUtils);
                            String name = eventBundle.getName();
                            Preconditions2.checkNotEmpty(name);
                            int hashCode = name.hashCode();
                            // The switch on hashCode is only a fast path. equals confirms the
                            // name, because different strings can share a hash.
                            if (hashCode == 94660) {
                                checkParams = name.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fp{z"));
                            } else if (hashCode == 95025) {
                                checkParams = name.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fp{{"));
                            } else if (hashCode == 95027) {
                                checkParams = name.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpzr"));
                            }
                        }
                        if (checkParams) {
                            boolean hasCounter = false;
                            boolean hasMarker = false;
                            String markerKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|p{s");
                            for (int i = 0; i < eventBundle.getParamCount(); i++) {
                                if (counterKey.equals(eventBundle.getParam(i).getKey())) {
                                    BatchItemBuilder itemBuilder = (BatchItemBuilder) eventBundle.getParam(i).toBuilder();
                                    // An existing counter or marker is forced to 1 whatever value
                                    // it had.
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
                            // A counter is added only for flagged events, while a missing marker
                            // is added whenever parameters are checked.
                            if (!hasCounter && isFlagSet) {
                                getLogger().verbose().logWithArg(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fp{y"),
                                        this.appContext.getEventBuffer().forName(eventBundle.getName()));
                                BatchItemBuilder newBuilder = BatchItem.newBuilder();
                                newBuilder.setKey(counterKey);
                                newBuilder.setLong(1L);
                                eventBundle.addParam(newBuilder);
                            }
                            if (!hasMarker) {
                                getLogger().verbose().logWithArg(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fp{x"),
                                        this.appContext.getEventBuffer().forName(eventBundle.getName()));
                                BatchItemBuilder newBuilder = BatchItem.newBuilder();
                                newBuilder.setKey(markerKey);
                                newBuilder.setLong(1L);
                                eventBundle.addParam(newBuilder);
                            }
                            requireInitialized(this.database);
                            // When the event count returned here exceeds the configured limit, the
                            // marker parameter gets an error code and uploadFlag is left
                            // unchanged.
                            if (this.database.updateSessionCountsDefault(getDayIndex(), callback.record.getAppId(), false, false, false, false, true).eventCount
                                    > getAppSettings().getLongSetting(callback.record.getAppId(), CacheSettings.tenSetting)) {
                                setErrorCode(eventBundle, markerKey);
                            } else {
                                // Once set, uploadFlag stays 1 for the rest of the batch and is
                                // stored with the bundle row.
                                uploadFlag = 1;
                            }
                            if (EventParamHelper.isUserName(eventBundle.getName()) && isFlagSet) {
                                requireInitialized(this.database);
                                if (this.database.updateSessionCountsDefault(getDayIndex(), callback.record.getAppId(), false, false, true, false, false).sessionCount
                                        > getAppSettings().getLongSetting(callback.record.getAppId(), CacheSettings.tenThousandSetting)) {
                                    getLogger().warn().logWithArg(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fp{\u007f"),
                                            MeasurementLogger.safeString(callback.record.getAppId()));
                                    MessageBuilder counterBuilder = null;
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
                                    // When the reserved parameter already exists, the counter is
                                    // removed. Otherwise the counter is replaced in place by the
                                    // reserved key with value 10, so the event never carries both.
                                    if (hasReserved && counterBuilder != null) {
                                        eventBundle.removeParam(counterIndex);
                                    } else if (counterBuilder != null) {
                                        BatchItemBuilder replacement = (BatchItemBuilder) counterBuilder.clone();
                                        replacement.setKey(reservedName);
                                        replacement.setLong(10L);
                                        eventBundle.setParam(counterIndex, (BatchItem) replacement.build());
                                    } else {
                                        getLogger().error().logWithArg(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fp{~"),
                                                MeasurementLogger.safeString(callback.record.getAppId()));
                                    }
                                }
                            }
                        }
                        if (isFlagSet) {
                            // Indices are taken from a snapshot copy, and at most one parameter is
                            // removed per event, so the index stays valid for the removal.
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
                                // A numeric parameter without a long or double value is removed,
                                // and the event is marked with code 18.
                                if (!((BatchItem) params.get(numericIndex)).hasLong() && !((BatchItem) params.get(numericIndex)).hasDouble()) {
                                    getLogger().info().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fp{}"));
                                    eventBundle.removeParam(numericIndex);
                                    setErrorCode(eventBundle, counterKey);
                                    markInvalidParam(eventBundle, 18, numericKey);
                                } else {
                                    // The code parameter must be exactly three letters.
                                    boolean validCode = false;
                                    if (codeIndex != -1) {
                                        String code = ((BatchItem) params.get(codeIndex)).getStringValue();
                                        // length() counts UTF-16 chars, while the loop below steps
                                        // by code point, so letters outside the BMP are tested
                                        // whole.
                                        if (code.length() == 3) {
                                            validCode = true;
                                            int codePoint;
                                            for (int i = 0; i < code.length(); i += Character.charCount(codePoint)) {
                                                codePoint = code.codePointAt(i);
                                                if (!Character.isLetter(codePoint)) {
                                                    validCode = false;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // A missing or invalid code removes the numeric parameter, not
                                    // the code, and marks the event with code 19.
                                    if (!validCode) {
                                        getLogger().info().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fp{|"));
                                        eventBundle.removeParam(numericIndex);
                                        setErrorCode(eventBundle, counterKey);
                                        markInvalidParam(eventBundle, 19, codeKey);
                                    }
                                }
                            }
                        }
                        // Pairs of events logged within a second of each other are merged.
                        if (primaryName.equals(eventBundle.getName())) {
                            requireInitialized(this.dataUtils);
                            // Only primary events without mergedKey are considered for pairing, so
                            // an event that already carries it is neither paired again nor made
                            // pending.
                            if (ProtoUtils.findParam((BatchPayload) eventBundle.build(), mergedKey) == null) {
                                // A primary event merges only with a pending secondary logged at
                                // most 1000 ms away in either direction. Events 1500 ms apart stay
                                // separate, and this event becomes the pending primary instead.
                                if (pendingSecondary != null && Math.abs(pendingSecondary.getTimestamp() - eventBundle.getTimestamp()) <= 1000L) {
                                    EventBundle merged = (EventBundle) pendingSecondary.clone();
                                    if (mergeSessionValues(eventBundle, merged)) {
                                        // The merged copy overwrites the earlier secondary's slot,
                                        // and both pending slots are cleared so a third event
                                        // cannot merge into the same pair.
                                        batchBuilder.setItemAt(pendingSecondaryIndex, merged);
                                        pendingPrimary = null;
                                        pendingSecondary = null;
                                    } else {
                                        pendingPrimary = eventBundle;
                                        // addedCount is the slot this event will occupy in
                                        // batchBuilder. Blocked events leave through continue
                                        // before the increment, so it can differ from eventIndex.
                                        // For example, with events A, blocked B and C, C has
                                        // eventIndex 2 but takes slot 1.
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
                                if (pendingPrimary != null && Math.abs(pendingPrimary.getTimestamp() - eventBundle.getTimestamp()) <= 1000L) {
                                    EventBundle merged = (EventBundle) pendingPrimary.clone();
                                    if (mergeSessionValues(merged, eventBundle)) {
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
                        // The adjusted event is written back to its original position in the read
                        // list.
                        callback.events.set(eventIndex, (BatchPayload) eventBundle.build());
                        addedCount++;
                        batchBuilder.setRecordAt(eventBundle);
                    }
                    long valueTotal = 0L;
                    for (int i = 0; i < addedCount; i++) {
                        BatchPayload entry = batchBuilder.getEntryAt(i);
                        // After the loop, primary-named entries that carry mergedKey are dropped
                        // from the batch.
                        if (primaryName.equals(entry.getName())) {
                            requireInitialized(this.dataUtils);
                            if (ProtoUtils.findParam(entry, mergedKey) != null) {
                                // Removing an entry shifts later entries down, so addedCount and i
                                // both step back by one and the entry that moved into slot i is
                                // not skipped.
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
                            // Only positive long values count toward the total; double, zero and
                            // negative values are ignored. For example, 5, -2 and 3 give 8.
                            if (value != null && value > 0L) {
                                valueTotal += value;
                            }
                        }
                    }
                    storeEventRecord(batchBuilder, valueTotal, false);
                    String removedName = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fr||");
                    // The row is deleted at most once, however many entries have that name.
                    for (Object entry : batchBuilder.getKeys()) {
                        if (mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fsus").equals(((BatchPayload) entry).getName())) {
                            requireInitialized(this.database);
                            this.database.deleteRow(batchBuilder.getPrimaryText(), removedName);
                            break;
                        }
                    }
                    if (ProtoUtils.indexOfName(batchBuilder, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xt~s")) >= 0) {
                        storeEventRecord(batchBuilder, valueTotal, true);
                    } else {
                        int removedIndex = ProtoUtils.indexOfName(batchBuilder, removedName);
                        if (removedIndex >= 0) {
                            batchBuilder.setHeight(removedIndex);
                            getLogger().error().logWithArg(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fp{r"),
                                    MeasurementLogger.safeString(callback.record.getAppId()));
                        }
                    }
                    ProtoUtils protoUtils = this.dataUtils;
                    requireInitialized(protoUtils);
                    protoUtils.manager.getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|pt|"));
                    ConfigStore2 configStore = protoUtils.pipeline.appIdentity;
                    requireInitialized(configStore);
                    if (configStore.hasEnabledConfig(batchBuilder.getPrimaryText())) {
                        EventDatabase eventDatabase = protoUtils.pipeline.database;
                        requireInitialized(eventDatabase);
                        AppMetadata2 appMetadata = eventDatabase.getAppMetadata(batchBuilder.getPrimaryText());
                        if (appMetadata != null && appMetadata.isConfigured() && protoUtils.manager.getSettings().isFeatureEnabled()) {
                            protoUtils.manager.getLogger().debug().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|pts"));
                            ConfigBuilder configBuilder = ConfigMessage.newBuilder();
                            configBuilder.setName(configName);
                            configBuilder.setValue(protoUtils.manager.getSettings().getAppId());
                            configBuilder.setVersion(1L);
                            ConfigMessage configMessage = (ConfigMessage) configBuilder.build();
                            int i = 0;
                            // The config message replaces the first item whose string value equals
                            // configName, or is appended when there is none, so repeated runs add
                            // no duplicate.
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
                    // Extreme seed values, so the scan below narrows them to the earliest and
                    // latest entry timestamps.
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
                    // Audience filters read the time bounds computed just above, so this step must
                    // follow the scan.
                    batchBuilder.addAllTags(audienceFilterProcessor.evaluateAudienceFilters(batchBuilder.getPrimaryText(), batchBuilder.getKeys(),
                            batchBuilder.getValues(), batchBuilder.getElapsed(), batchBuilder.getStamp()));
                    if (getAppSettings().isEnabledFor(callback.record.getAppId())) {
                        // Sampling: events are kept according to their configured rate.
                        Map<String, EventStat> stats = new HashMap<>();
                        List<BatchPayload> kept = new ArrayList<>();
                        SecureRandom secureRandom = getRemoteConfig().getSecureRandom();
                        for (int i = 0; i < batchBuilder.getVersion(); i++) {
                            EventBundle eventBundle = (EventBundle) batchBuilder.getEntryAt(i).toBuilder();
                            boolean isSampledEvent = eventBundle.getName().equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|{ux"));
                            String dayChangedKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpt{");
                            String rateKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fptz");
                            if (isSampledEvent) {
                                requireInitialized(this.dataUtils);
                                String sourceName = (String) ProtoUtils.getParamValue((BatchPayload) eventBundle.build(),
                                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|{u\u007f"));
                                // Stats are cached per name, so each name is loaded from the
                                // database at most once per batch. A failed load of a source stat
                                // is not cached and is retried for the next event.
                                EventStat eventStat = stats.get(sourceName);
                                if (eventStat == null) {
                                    requireInitialized(this.database);
                                    eventStat = this.database.loadEventRecord(callback.record.getAppId(), Preconditions2.checkNotNull(sourceName));
                                    if (eventStat != null) {
                                        stats.put(sourceName, eventStat);
                                    }
                                }
                                // A sampled-source event is kept only when its source has a stored
                                // stat without an override value. Otherwise it is dropped from
                                // kept, though its builder is still written back.
                                if (eventStat != null && eventStat.overrideValue == null) {
                                    Long limit = eventStat.limitValue;
                                    if (limit != null && limit > 1L) {
                                        requireInitialized(this.dataUtils);
                                        ProtoUtils.upsertParam(eventBundle, rateKey, eventStat.limitValue);
                                    }
                                    Boolean flag = eventStat.limitFlag;
                                    if (flag != null && flag) {
                                        requireInitialized(this.dataUtils);
                                        ProtoUtils.upsertParam(eventBundle, dayChangedKey, 1L);
                                    }
                                    kept.add((BatchPayload) eventBundle.build());
                                }
                                batchBuilder.setItemAt(i, eventBundle);
                            } else {
                                ConfigStore2 configStore2 = this.appIdentity;
                                requireInitialized(configStore2);
                                String statAppId = callback.record.getAppId();
                                String offsetText = configStore2.getString(statAppId,
                                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpty"));
                                long parseLong;
                                // An empty or unparsable offset setting falls back to 0. A parse
                                // failure is logged, not thrown.
                                if (!TextUtils.isEmpty(offsetText)) {
                                    try {
                                        parseLong = Long.parseLong(offsetText);
                                    } catch (NumberFormatException e) {
                                        configStore2.manager.getLogger().warn().logWithTwoArgs(
                                                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fptx"),
                                                MeasurementLogger.safeString(statAppId), e);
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
                                if (!TextUtils.isEmpty(forceKey)) {
                                    for (Object item : built.getParams()) {
                                        BatchItem param = (BatchItem) item;
                                        if (forceKey.equals(param.getKey())) {
                                            // The force parameter only counts when its long value
                                            // is exactly 1. Then the rate is 1 and the event is
                                            // always kept.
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
                                    rate = this.appIdentity.getVersion(callback.record.getAppId(), eventBundle.getName());
                                }
                                // A rate of zero or below is logged, and the event is kept without
                                // sampling.
                                if (rate <= 0) {
                                    getLogger().warn().logWithTwoArgs(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpt\u007f"),
                                            eventBundle.getName(), rate);
                                    kept.add((BatchPayload) eventBundle.build());
                                    batchBuilder.setItemAt(i, eventBundle);
                                } else {
                                    EventStat eventStat = stats.get(eventBundle.getName());
                                    if (eventStat == null) {
                                        requireInitialized(this.database);
                                        eventStat = this.database.loadEventRecord(callback.record.getAppId(), eventBundle.getName());
                                        if (eventStat == null) {
                                            getLogger().warn().logWithTwoArgs(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpt~"),
                                                    callback.record.getAppId(), eventBundle.getName());
                                            // With no stored stat, sampling starts from a fresh
                                            // record whose counts are 1, stamped with this event's
                                            // time.
                                            eventStat = new EventStat(callback.record.getAppId(), eventBundle.getName(), 1L, 1L, 1L,
                                                    eventBundle.getTimestamp(), 0L, null, null, null, null);
                                        }
                                    }
                                    requireInitialized(this.dataUtils);
                                    Long overrideValue = (Long) ProtoUtils.getParamValue((BatchPayload) eventBundle.build(),
                                            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|{uy"));
                                    boolean hasOverride = overrideValue != null;
                                    if (rate == 1) {
                                        kept.add((BatchPayload) eventBundle.build());
                                        if (hasOverride && (eventStat.overrideValue != null || eventStat.limitValue != null
                                                || eventStat.limitFlag != null)) {
                                            EventStat cleared = eventStat.withOverrides(null, null, null);
                                            stats.put(eventBundle.getName(), cleared);
                                        }
                                        batchBuilder.setItemAt(i, eventBundle);
                                    } else {
                                        // For a rate above 1, an event is kept when nextInt(rate)
                                        // returns 0, which happens with probability 1/rate. A rate
                                        // of 4 keeps about one event in four, and the kept event
                                        // records the rate.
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
                                            Long lastValue = eventStat.lastValue;
                                            long previousDays;
                                            if (lastValue != null) {
                                                previousDays = lastValue;
                                            } else {
                                                previousDays = getRemoteConfig().daysBetween(eventBundle.getPreviousTime(), parseLong);
                                            }
                                            // An event that lost the draw is still kept, marked
                                            // with dayChangedKey and the rate, when its day index
                                            // differs from the last stored one. The stat's
                                            // lastValue is used when present; otherwise the day
                                            // index of the event's previous time is used.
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
                        // The entry list is rebuilt only when sampling dropped something. When
                        // every event was kept, the builders written back by setItemAt stay in
                        // place.
                        if (kept.size() < batchBuilder.getVersion()) {
                            batchBuilder.clearEntries();
                            batchBuilder.addAllNames(kept);
                        }
                        // Each cached stat, updated or not, is written back once, after all
                        // entries are sampled.
                        for (Map.Entry<String, EventStat> entry : stats.entrySet()) {
                            requireInitialized(this.database);
                            this.database.saveEventStat(entry.getValue());
                        }
                    }
                    String bundleAppId = callback.record.getAppId();
                    requireInitialized(this.database);
                    AppMetadata2 metadata = this.database.getAppMetadata(bundleAppId);
                    if (metadata == null) {
                        getLogger().error().logWithArg(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpt}"),
                                MeasurementLogger.safeString(callback.record.getAppId()));
                    } else if (batchBuilder.getVersion() > 0) {
                        long previousStart = metadata.getPreviousStartTime();
                        if (previousStart != 0L) {
                            batchBuilder.setPreviousStartTime(previousStart);
                        } else {
                            batchBuilder.clearPreviousStartTime();
                        }
                        long previousEnd = metadata.getPreviousEndTime();
                        if (previousEnd != 0L) {
                            // A missing previous end time falls back to the previous start. For
                            // example, start 100 and end 0 give 100 for both, and start 0 with end
                            // 0 clears both.
                            previousStart = previousEnd;
                        }
                        if (previousStart != 0L) {
                            batchBuilder.setPreviousEndTime(previousStart);
                        } else {
                            batchBuilder.clearPreviousEndTime();
                        }
                        // The sequence is incremented before it is copied, and it is narrowed to
                        // int when written to the batch.
                        metadata.incrementSequence();
                        batchBuilder.setSequence((int) metadata.getSequence());
                        // The current window stored in the metadata is the time bounds computed
                        // earlier for this batch.
                        metadata.setCurrentStartTime(batchBuilder.getElapsed());
                        metadata.setCurrentEndTime(batchBuilder.getStamp());
                        String healthTag = metadata.getHealthTag();
                        if (healthTag != null) {
                            batchBuilder.setHealthTag(healthTag);
                        } else {
                            batchBuilder.clearHealthTag();
                        }
                        requireInitialized(this.database);
                        this.database.saveAppMetadata(metadata);
                    }
                    storeBundle:
                    if (batchBuilder.getVersion() > 0) {
                        this.appContext.ensureReady();
                        requireInitialized(this.appIdentity);
                        UploadSetting uploadSetting = this.appIdentity.getUploadSetting(callback.record.getAppId());
                        // A configured upload setting wins. Without one, -1 is used only when the
                        // record has no items; otherwise the field is left unset and a warning is
                        // logged.
                        if (uploadSetting != null && uploadSetting.hasValue()) {
                            batchBuilder.setUploadSetting(uploadSetting.getValue());
                        } else if (callback.record.getItems().isEmpty()) {
                            batchBuilder.setUploadSetting(-1L);
                        } else {
                            getLogger().warn().logWithArg(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpt|"),
                                    MeasurementLogger.safeString(callback.record.getAppId()));
                        }
                        EventDatabase eventDatabase = this.database;
                        requireInitialized(eventDatabase);
                        Batch batch = (Batch) batchBuilder.build();
                        eventDatabase.checkThread();
                        eventDatabase.checkInitialized();
                        Preconditions2.checkNotNull(batch);
                        Preconditions2.checkNotEmpty(batch.getAppId());
                        // The batch must have an app id and an upload timestamp before it is
                        // stored.
                        Preconditions2.checkState(batch.hasUploadTimestamp());
                        eventDatabase.checkWritable();
                        long currentTimeMillis = eventDatabase.manager.getClock().currentTimeMillis();
                        long uploadTimestamp = batch.getUploadTimestamp();
                        eventDatabase.manager.getConfig();
                        // Warn when the bundle timestamp lies outside the allowed window around now.
                        if (uploadTimestamp >= currentTimeMillis - AppSettings.getTimeTolerance()) {
                            long laterTimestamp = batch.getUploadTimestamp();
                            eventDatabase.manager.getConfig();
                            if (laterTimestamp > AppSettings.getTimeTolerance() + currentTimeMillis) {
                                eventDatabase.manager.getLogger().warn().logWithThreeArgs(
                                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpts"),
                                        MeasurementLogger.safeString(batch.getAppId()), currentTimeMillis, batch.getUploadTimestamp());
                            }
                        } else {
                            eventDatabase.manager.getLogger().warn().logWithThreeArgs(
                                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpts"),
                                    MeasurementLogger.safeString(batch.getAppId()), currentTimeMillis, batch.getUploadTimestamp());
                        }
                        byte[] bytes = batch.toByteArray();
                        byte[] compressed;
                        try {
                            ProtoUtils bundleUtils = eventDatabase.pipeline.dataUtils;
                            requireInitialized(bundleUtils);
                            compressed = bundleUtils.compress(bytes);
                        } catch (IOException e) {
                            eventDatabase.manager.getLogger().error().logWithTwoArgs(
                                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpux"),
                                    MeasurementLogger.safeString(batch.getAppId()), e);
                            // A compression failure skips only the insert. The source events below
                            // are still deleted, and the method still returns true.
                            break storeBundle;
                        }
                        eventDatabase.manager.getLogger().verbose().logWithArg(
                                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fptr"), compressed.length);
                        ContentValues values = new ContentValues();
                        values.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("txp~"), batch.getAppId());
                        values.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpu{"), Long.valueOf(batch.getUploadTimestamp()));
                        values.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xrp"), compressed);
                        values.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sz|r"), Integer.valueOf(uploadFlag));
                        // The retry count column is written only when the batch carries one.
                        if (batch.hasRetryCount()) {
                            values.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sz}z"), Integer.valueOf(batch.getRetryCount()));
                        }
                        try {
                            // insert returns -1 on failure. That case and an SQLiteException are
                            // both logged, not rethrown, so the transaction still completes.
                            if (eventDatabase.getDatabase().insert(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fyz}"),
                                    null, values) == -1L) {
                                eventDatabase.manager.getLogger().error().logWithArg(
                                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpuz"),
                                        MeasurementLogger.safeString(batch.getAppId()));
                            }
                        } catch (SQLiteException e) {
                            eventDatabase.manager.getLogger().error().logWithTwoArgs(
                                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpuy"),
                                    MeasurementLogger.safeString(batch.getAppId()), e);
                        }
                    }
                    EventDatabase eventDatabase = this.database;
                    requireInitialized(eventDatabase);
                    List eventIds = callback.eventIds;
                    Preconditions2.checkNotNull(eventIds);
                    eventDatabase.checkThread();
                    eventDatabase.checkInitialized();
                    StringBuilder builder = new StringBuilder(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpu\u007f"));
                    // IDs are written as decimal longs, with the separator placed only between
                    // consecutive IDs.
                    for (int i = 0; i < eventIds.size(); i++) {
                        if (i != 0) {
                            builder.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|p"));
                        }
                        builder.append(((Long) eventIds.get(i)).longValue());
                    }
                    StringBuilder whereClause = builder.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xs~"));
                    int deleted = eventDatabase.getDatabase().delete(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|s~}"),
                            whereClause.toString(), null);
                    // A delete count that differs from the number of read IDs is logged, but the
                    // batch still completes.
                    if (deleted != eventIds.size()) {
                        eventDatabase.manager.getLogger().error().logWithTwoArgs(
                                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpu~"), deleted, eventIds.size());
                    }
                    EventDatabase cleanupDatabase = this.database;
                    requireInitialized(cleanupDatabase);
                    SQLiteDatabase sqLiteDatabase = cleanupDatabase.getDatabase();
                    try {
                        // The same app id fills both bind arguments.
                        String[] args = {bundleAppId, bundleAppId};
                        sqLiteDatabase.execSQL(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpu}"), args);
                    } catch (SQLiteException e) {
                        cleanupDatabase.manager.getLogger().error().logWithTwoArgs(
                                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fpu|"),
                                MeasurementLogger.safeString(bundleAppId), e);
                    }
                    requireInitialized(this.database);
                    // Success is marked only after every write above has run.
                    this.database.markTransactionSuccessful();
                    uploaded = true;
                }
            } catch (Throwable th) {
                // Any throwable finishes the transaction before it propagates. Success is then
                // never marked for this run.
                requireInitialized(this.database);
                this.database.finishTransaction();
                throw th;
            }
            requireInitialized(this.database);
            this.database.finishTransaction();
            return uploaded;
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves the method through rethrowUnchecked.
            throw rethrowUnchecked(thrown);
        }
    }
}
