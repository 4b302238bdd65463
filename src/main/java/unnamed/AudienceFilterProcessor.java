/*
 * Evaluates stored audience filters for one app against a batch of incoming events and config
 * messages, then writes the surviving filter results back to the local database. The entry point
 * first resets per-call state, then loads earlier filter results and optional feedback lists, and
 * seeds one FilterState per audience from them. Events, then configs, are matched against per-name
 * filter lists, and each evaluator either joins its audience's FilterState or marks the audience
 * failed. Audiences that never failed are turned into outcomes, upserted into storage and
 * returned. The shared fields tie these steps together, so calls must not overlap on one instance.
 */
package unnamed;

import androidx.collection.ArrayMap;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.telnenor.security.StringDecrypter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A pipeline component whose public fields hold the state of the current evaluateAudienceFilters
 * call; evaluator objects receive this instance and helper methods read those fields.
 */
public final class AudienceFilterProcessor extends PipelineComponent {
    /**
     * App id of the current call; every query and write in the evaluation pass is scoped to it.
     */
    public String appId;
    /**
     * Audience ids that failed an event or config evaluation during this call; they are skipped
     * for later evaluations and dropped from the final results.
     */
    public Set failedFilterIds;
    /**
     * Optional start time passed through to evaluators; divided by 1000 when it overrides a stored
     * time.
     */
    public Long startTimestamp;
    /**
     * Audience id to FilterState for the current call, filled from stored results first and
     * extended by getOrCreateFilterState as evaluators succeed.
     */
    public Map filterResults;
    /**
     * Optional end time passed through to evaluators; also the default override time for feedback
     * lists.
     */
    public Long endTimestamp;

    /**
     * Returns the constant false, whatever the instance's state.
     */
    @Override
    public final boolean isEnabled() {
        return false;
    }

    /**
     * Only passes the pipeline to the base class; per-call fields stay null until
     * evaluateAudienceFilters runs.
     */
    public AudienceFilterProcessor(AppEventPipeline pipeline) {
        super(pipeline);
    }

    /**
     * Requires a non-empty app id and non-null event and config lists, though either list may be
     * empty. The timestamps may be null, which turns off the feedback time overrides. Returns one
     * RuleMessage per audience that survived, each also persisted as a side effect.
     */
    public final List evaluateAudienceFilters(String appId, List events, List configs, Long startTimestamp, Long endTimestamp) {
        // Column name resolved once and used both to read stored filter results and to write new
        // ones at the end.
        String columnFilterResults = StringDecrypter.decrypt("~~{ur");
        LooperAwarePreconditions.checkNotEmpty(appId);
        LooperAwarePreconditions.requireNonNull(events);
        LooperAwarePreconditions.requireNonNull(configs);
        // Every call replaces the shared fields, so any results from an earlier call on this
        // instance are discarded here.
        this.appId = appId;
        this.failedFilterIds = new HashSet();
        this.filterResults = new ArrayMap();
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;
        boolean eventMatchersEnabled;
        // Scans the events for one particular name; the flag becomes true as soon as a single
        // event matches and stays false for an empty list.
        Iterator eventIterator = events.iterator();
        while (true) {
            if (!eventIterator.hasNext()) {
                eventMatchersEnabled = false;
                break;
            }
            String eventName = ((BatchPayload) eventIterator.next()).getName();
            if (StringDecrypter.decrypt("~\u007fsus").equals(eventName)) {
                eventMatchersEnabled = true;
                break;
            }
        }
        // Both flags must be true before feedback lists are loaded and their time overrides
        // applied further down.
        FlagsHolder.initialize();
        boolean sequenceFiltersEnabled = services.getFeatureFlags().getBoolean(this.appId, CacheSettings.falseSettingY);
        FlagsHolder.initialize();
        boolean countFiltersEnabled = services.getFeatureFlags().getBoolean(this.appId, CacheSettings.falseSettingX);
        // When the marker event is present, a column is reset to 0 on every row of this app's
        // table before anything is read back.
        if (eventMatchersEnabled) {
            EventStore eventStore = this.pipeline.getDatabase();
            String appId2 = this.appId;
            eventStore.ensureInitialized();
            eventStore.checkOnWorkerThread();
            LooperAwarePreconditions.checkNotEmpty(appId2);
            ContentValues values = new ContentValues();
            values.put(StringDecrypter.decrypt("}suy{"), 0);
            try {
                SQLiteDatabase db = eventStore.openDatabase();
                String whereClause = StringDecrypter.decrypt("}szxz");
                String[] whereArgs = {appId2};
                db.update(StringDecrypter.decrypt("u\u007fr~"), values, whereClause, whereArgs);
            } catch (SQLiteException exception) {
                LogChannel warningLog = eventStore.services.getLogger().warn();
                Object logAppId = LogUtils.format(appId2);
                warningLog.log(StringDecrypter.decrypt("~}r|{"), logAppId, exception);
            }
        }
        // Starts as an empty map so that per-audience lookups later return null when feedback
        // loading is skipped or fails.
        Map filterFeedbackResults = Collections.emptyMap();
        String errorString = StringDecrypter.decrypt("~}r|z");
        String sqlErrorString = StringDecrypter.decrypt("}s{}}");
        String columnResultBits = StringDecrypter.decrypt("xrp");
        String columnFilterId = StringDecrypter.decrypt("}s{|\u007f");
        // Groups stored item lists by audience id, but only when both feature flags are on.
        if (countFiltersEnabled && sequenceFiltersEnabled) {
            EventStore store2 = this.pipeline.getDatabase();
            String storeAppId = this.appId;
            LooperAwarePreconditions.checkNotEmpty(storeAppId);
            filterFeedbackResults = new ArrayMap();
            SQLiteDatabase db2 = store2.openDatabase();
            Cursor cursor5 = null;
            try {
                String[] columns = {columnFilterId, columnResultBits};
                String[] selectionArgs = {storeAppId};
                cursor5 = db2.query(StringDecrypter.decrypt("}|s~r"), columns, StringDecrypter.decrypt("}szy|"), selectionArgs, null, null, null);
                // An app with no rows gets an empty map instead of the empty ArrayMap created
                // above.
                if (!cursor5.moveToFirst()) {
                    filterFeedbackResults = Collections.emptyMap();
                } else {
                    do {
                        // Index 1 is the result-bits column and index 0 the filter id, following
                        // the order of the columns array.
                        byte[] payload = cursor5.getBlob(1);
                        ItemList itemList;
                        try {
                            itemList = (ItemList) ((ItemListBuilder) ProtoUtils.parseMessage(ItemList.newBuilder(), payload)).build();
                        } catch (IOException exception2) {
                            store2.services.getLogger().warn().log(errorString, LogUtils.format(storeAppId), exception2);
                            // In a do-while loop, continue jumps to the moveToNext condition, so a
                            // row that cannot be parsed skips only itself.
                            continue;
                        }
                        // Rows that parse but keep no match time (flag B off) are dropped without a log entry.
                        if (itemList.isFlagB()) {
                            Integer filterId = cursor5.getInt(0);
                            List outcomeList = (List) filterFeedbackResults.get(filterId);
                            if (outcomeList == null) {
                                outcomeList = new ArrayList();
                                filterFeedbackResults.put(filterId, outcomeList);
                            }
                            outcomeList.add(itemList);
                        }
                    } while (cursor5.moveToNext());
                }
            } catch (SQLiteException exception3) {
                // Any SQL error throws away the rows collected so far and leaves no feedback for
                // any audience.
                store2.services.getLogger().warn().log(sqlErrorString, LogUtils.format(storeAppId), exception3);
                filterFeedbackResults = Collections.emptyMap();
            } finally {
                if (cursor5 != null) {
                    cursor5.close();
                }
            }
        }
        // Loads the previously stored FilterMessage for each audience of this app; these are the
        // only audiences whose state is seeded from storage.
        EventStore store = this.pipeline.getDatabase();
        String appId3 = this.appId;
        store.ensureInitialized();
        store.checkOnWorkerThread();
        LooperAwarePreconditions.checkNotEmpty(appId3);
        SQLiteDatabase db = store.openDatabase();
        Cursor cursor = null;
        Map filterResultsByFilterId;
        try {
            String[] columns2 = {columnFilterId, columnFilterResults};
            String[] selectionArgs2 = {appId3};
            cursor = db.query(StringDecrypter.decrypt("}|s\u007f~"), columns2, StringDecrypter.decrypt("}szy|"), selectionArgs2, null, null, null);
            if (!cursor.moveToFirst()) {
                filterResultsByFilterId = Collections.emptyMap();
            } else {
                filterResultsByFilterId = new ArrayMap();
                do {
                    int audienceId = cursor.getInt(0);
                    byte[] payload = cursor.getBlob(1);
                    FilterMessage filterMessage;
                    try {
                        filterMessage = (FilterMessage) ((FilterMessageBuilder) ProtoUtils.parseMessage(FilterMessage.newBuilder(), payload)).build();
                    } catch (IOException exception6) {
                        LogChannel warningLog = store.services.getLogger().warn();
                        Object logAppId = LogUtils.format(appId3);
                        // The audience id is logged along with the app id so the row that failed
                        // to parse can be identified.
                        warningLog.log("Failed to merge filter results. appId, audienceId, error", logAppId, audienceId, exception6);
                        continue;
                    }
                    // If two rows share an audience id, the later row overwrites the earlier one.
                    filterResultsByFilterId.put(audienceId, filterMessage);
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException exception7) {
            store.services.getLogger().warn().log(StringDecrypter.decrypt("~}r|x"), LogUtils.format(appId3), exception7);
            filterResultsByFilterId = Collections.emptyMap();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The key set is copied so that every stored audience gets a seeded FilterState, even one
        // that the stripping step below leaves out of filtersByAudience.
        if (!filterResultsByFilterId.isEmpty()) {
            Set audienceIds = new HashSet(filterResultsByFilterId.keySet());
            Map filtersByAudience;
            // With the marker event present, a raw query bound to the app id twice returns pairs
            // of audience id and field id, and those ids are stripped from each audience's stored
            // filter.
            if (eventMatchersEnabled) {
                String appId4 = this.appId;
                EventStore eventStore2 = this.pipeline.getDatabase();
                String appId5 = this.appId;
                eventStore2.ensureInitialized();
                eventStore2.checkOnWorkerThread();
                LooperAwarePreconditions.checkNotEmpty(appId5);
                Map failuresByAudience = new ArrayMap();
                SQLiteDatabase db3 = eventStore2.openDatabase();
                Cursor cursor6 = null;
                try {
                    String[] selectionArgs3 = {appId5, appId5};
                    cursor6 = db3.rawQuery(StringDecrypter.decrypt("~}r|\u007f"), selectionArgs3);
                    if (cursor6.moveToFirst()) {
                        do {
                            // Column 0 is the audience id and column 1 an id appended to that
                            // audience's list; duplicates are kept.
                            Integer filterId2 = cursor6.getInt(0);
                            List successes = (List) failuresByAudience.get(filterId2);
                            if (successes == null) {
                                successes = new ArrayList();
                                failuresByAudience.put(filterId2, successes);
                            }
                            successes.add(Integer.valueOf(cursor6.getInt(1)));
                        } while (cursor6.moveToNext());
                    } else {
                        // No rows means no audience is stripped, so every stored filter is copied
                        // unchanged below.
                        failuresByAudience = Collections.emptyMap();
                    }
                } catch (SQLiteException exception8) {
                    eventStore2.services.getLogger().warn().log(StringDecrypter.decrypt("~}r|~"), LogUtils.format(appId5), exception8);
                    failuresByAudience = Collections.emptyMap();
                } finally {
                    if (cursor6 != null) {
                        cursor6.close();
                    }
                }
                LooperAwarePreconditions.checkNotEmpty(appId4);
                LooperAwarePreconditions.requireNonNull(filterResultsByFilterId);
                filtersByAudience = new ArrayMap();
                if (!filterResultsByFilterId.isEmpty()) {
                    for (Integer filterId3 : (Set<Integer>) filterResultsByFilterId.keySet()) {
                        FilterMessage rawFilter = (FilterMessage) filterResultsByFilterId.get(filterId3);
                        List failures = (List) failuresByAudience.get(filterId3);
                        // An audience with no listed ids keeps its stored filter unchanged.
                        if (failures != null && !failures.isEmpty()) {
                            List clearedResultIds = this.pipeline.getDataUtils().removeBits(rawFilter.getResultBits(), failures);
                            // When removing the listed bits leaves an empty result list, the
                            // audience is not put into filtersByAudience, so its seeded state
                            // later starts with empty bit sets and maps.
                            if (!clearedResultIds.isEmpty()) {
                                FilterMessageBuilder builder = (FilterMessageBuilder) rawFilter.toBuilder();
                                builder.clearResultBits();
                                builder.addAllResultBits(clearedResultIds);
                                List clearedExcludedIds = this.pipeline.getDataUtils().removeBits(rawFilter.getExcludedBits(), failures);
                                builder.clearExcludedBits();
                                builder.addAllExcludedBits(clearedExcludedIds);
                                FlagsHolder.initialize();
                                // Both branches drop numeric and boolean clauses whose field id is
                                // in the list. The flag only picks between rebuilding the lists
                                // and deleting by index.
                                if (services.getFeatureFlags().getBoolean(null, CacheSettings.trueSettingJJ0)) {
                                    List numericClauses = new ArrayList();
                                    for (IntClause clause : rawFilter.getNumericList()) {
                                        if (!failures.contains(clause.getFieldId())) {
                                            numericClauses.add(clause);
                                        }
                                    }
                                    builder.clearNumeric();
                                    builder.addAllNumeric(numericClauses);
                                    List booleanClauses = new ArrayList();
                                    for (LongClause clause2 : rawFilter.getBooleanList()) {
                                        if (!failures.contains(clause2.getFieldId())) {
                                            booleanClauses.add(clause2);
                                        }
                                    }
                                    builder.clearBoolean();
                                    builder.addAllBoolean(booleanClauses);
                                } else {
                                    // Indices are removed from the highest down so earlier indices
                                    // stay valid. For field ids [1,3,5] and list {3}, index 2
                                    // stays, index 1 is removed and index 0 stays, leaving [1,5].
                                    for (int i = rawFilter.getNumericCount() - 1; i >= 0; i--) {
                                        if (failures.contains(rawFilter.getNumeric(i).getFieldId())) {
                                            builder.removeNumeric(i);
                                        }
                                    }
                                    for (int i2 = rawFilter.getBooleanCount() - 1; i2 >= 0; i2--) {
                                        if (failures.contains(rawFilter.getBoolean(i2).getFieldId())) {
                                            builder.removeBoolean(i2);
                                        }
                                    }
                                }
                                filtersByAudience.put(filterId3, (FilterMessage) builder.build());
                            }
                        } else {
                            filtersByAudience.put(filterId3, rawFilter);
                        }
                    }
                }
            } else {
                // Without the marker event, the stored filters are used exactly as loaded.
                filtersByAudience = filterResultsByFilterId;
            }
            // Builds the starting FilterState for each stored audience from its possibly stripped
            // filter message; message is null when stripping left the audience out.
            for (Integer filterId4 : (Set<Integer>) audienceIds) {
                FilterMessage message = (FilterMessage) filtersByAudience.get(filterId4);
                BitSet resultBitSet = new BitSet();
                BitSet dynamicBitSet = new BitSet();
                Map appStatsEventData = new ArrayMap();
                // Maps each numeric clause that has a value to its long value, or to null when the
                // clause has a value but no long value.
                if (message != null && message.getNumericCount() != 0) {
                    for (IntClause currentField : message.getNumericList()) {
                        if (currentField.hasValue()) {
                            appStatsEventData.put(currentField.getFieldId(), currentField.hasLongValue() ? Long.valueOf(currentField.getLongValue()) : null);
                        }
                    }
                }
                Map timestampEventData = new ArrayMap();
                if (message != null && message.getBooleanCount() != 0) {
                    for (LongClause currentField2 : message.getBooleanList()) {
                        // Only boolean clauses with at least one entry are used, and the last
                        // entry becomes the value; a count of 3 reads getValueAt(2).
                        if (currentField2.hasCount() && currentField2.getCount() > 0) {
                            timestampEventData.put(currentField2.getFieldId(), currentField2.getValueAt(currentField2.getCount() - 1));
                        }
                    }
                }
                if (message != null) {
                    // Checks bitsCount times 64 positions, so 2 words cover 0 through 127. An
                    // excluded bit sets the dynamic bit. Only when the result bit is also set does
                    // it set the result bit and keep the numeric entry for that position. Every
                    // other position removes its numeric entry.
                    for (int i4 = 0; i4 < message.getBitsCount() * 64; i4++) {
                        if (ProtoUtils.isBitSet(message.getExcludedBits(), i4)) {
                            LogChannel debugLog = services.getLogger().debug();
                            debugLog.log(StringDecrypter.decrypt("~}r|}"), filterId4, Integer.valueOf(i4));
                            dynamicBitSet.set(i4);
                            if (ProtoUtils.isBitSet(message.getResultBits(), i4)) {
                                resultBitSet.set(i4);
                                continue;
                            }
                        }
                        appStatsEventData.remove(Integer.valueOf(i4));
                    }
                }
                // The definition passed on comes from the unstripped map, not from the filtered
                // message used for the bit sets.
                FilterMessage filterDefinition = (FilterMessage) filterResultsByFilterId.get(filterId4);
                if (countFiltersEnabled && sequenceFiltersEnabled) {
                    List loadedAppStats = (List) filterFeedbackResults.get(filterId4);
                    // Feedback replaces the times of field ids that are already in either map. It
                    // applies only when both timestamps are present. The default is endTimestamp
                    // divided by 1000, and flag C picks startTimestamp instead, so 12345 becomes
                    // 12.
                    if (loadedAppStats != null && this.endTimestamp != null && this.startTimestamp != null) {
                        for (ItemList resultValue : (List<ItemList>) loadedAppStats) {
                            int fieldId = resultValue.getId();
                            long time = this.endTimestamp / 1000L;
                            if (resultValue.isFlagC()) {
                                time = this.startTimestamp / 1000L;
                            }
                            if (appStatsEventData.containsKey(Integer.valueOf(fieldId))) {
                                appStatsEventData.put(Integer.valueOf(fieldId), Long.valueOf(time));
                            }
                            if (timestampEventData.containsKey(Integer.valueOf(fieldId))) {
                                timestampEventData.put(Integer.valueOf(fieldId), Long.valueOf(time));
                            }
                        }
                    }
                }
                // Stores the seeded state; later successful evaluators for this audience are added
                // to this same object through getOrCreateFilterState.
                FilterState filterState = new FilterState(this, this.appId, filterDefinition, resultBitSet, dynamicBitSet, appStatsEventData, timestampEventData, null);
                this.filterResults.put(filterId4, filterState);
            }
        }
        // Event pass: each event the matcher accepts updates its stored counters, and is then
        // evaluated against every audience filter list for its name.
        boolean noEvents = events.isEmpty();
        String failedIdLogMessage = StringDecrypter.decrypt("~}r||");
        if (!noEvents) {
            EventMatcher eventMatcher = new EventMatcher(this, null);
            Map eventNameToFilterIdsAndTimestamps = new ArrayMap();
            for (BatchPayload app : (List<BatchPayload>) events) {
                // A null result from the matcher skips the event completely, with no counter
                // update.
                BatchPayload incomingEvent = eventMatcher.matchEvent(this.appId, app);
                if (incomingEvent != null) {
                    EventStore store3 = this.pipeline.getDatabase();
                    String appId6 = this.appId;
                    String eventName3 = incomingEvent.getName();
                    // The counters are looked up by the raw event's name while the matched event's
                    // name is used for logging and filter lookup. A missing record is logged and
                    // created with all three counts at 1 and the event's timestamp.
                    EventStat appTimestamps = store3.loadEventStat(appId6, app.getName());
                    if (appTimestamps == null) {
                        LogChannel errorLog = store3.services.getLogger().error();
                        Object appId7 = LogUtils.format(appId6);
                        String formatKey = store3.services.getEventBuffer().format(eventName3);
                        errorLog.log(StringDecrypter.decrypt("~}r|s"), appId7, formatKey);
                        appTimestamps = new EventStat(appId6, app.getName(), 1L, 1L, 1L, app.getTimestamp(), 0L, null, null, null, null);
                    } else {
                        // An existing record gets its lifetime, bundle and session counts each
                        // raised by 1, and every other field is carried over unchanged.
                        appTimestamps = new EventStat(appTimestamps.appId, appTimestamps.name, appTimestamps.lifetimeCount + 1L, appTimestamps.bundleCount + 1L, appTimestamps.sessionCount + 1L, appTimestamps.lastTimestamp, appTimestamps.bundledTimestamp, appTimestamps.bundledDay, appTimestamps.sampledEventId, appTimestamps.sampleRate, appTimestamps.exemptFromSampling);
                    }
                    // The updated counts are stored before evaluation, and the lifetime count
                    // after this increment is the value passed to the evaluators.
                    this.pipeline.getDatabase().storeEventRecord(appTimestamps);
                    long currentEventCount = appTimestamps.lifetimeCount;
                    String eventName4 = incomingEvent.getName();
                    // Filter lists are cached per event name for this call, so repeated events
                    // with one name hit the database once.
                    Map appTimestamps2 = (Map) eventNameToFilterIdsAndTimestamps.get(eventName4);
                    if (appTimestamps2 == null) {
                        EventStore store4 = this.pipeline.getDatabase();
                        String appId8 = this.appId;
                        store4.ensureInitialized();
                        store4.checkOnWorkerThread();
                        LooperAwarePreconditions.checkNotEmpty(appId8);
                        LooperAwarePreconditions.checkNotEmpty(eventName4);
                        appTimestamps2 = new ArrayMap();
                        SQLiteDatabase db4 = store4.openDatabase();
                        Cursor cursor_inner = null;
                        try {
                            String[] columns_inner = {columnFilterId, columnResultBits};
                            String[] selectionArgs_inner = {appId8, eventName4};
                            // Same table and columns as the feedback query, but narrowed by event
                            // name through a second selection argument.
                            cursor_inner = db4.query(StringDecrypter.decrypt("}|s~r"), columns_inner, StringDecrypter.decrypt("~}r|r"), selectionArgs_inner, null, null, null);
                            if (!cursor_inner.moveToFirst()) {
                                appTimestamps2 = Collections.emptyMap();
                            } else {
                                do {
                                    byte[] payload_inner = cursor_inner.getBlob(1);
                                    ItemList itemList_inner;
                                    try {
                                        itemList_inner = (ItemList) ((ItemListBuilder) ProtoUtils.parseMessage(ItemList.newBuilder(), payload_inner)).build();
                                    } catch (IOException exception9) {
                                        store4.services.getLogger().warn().log(errorString, LogUtils.format(appId8), exception9);
                                        continue;
                                    }
                                    Integer filterId_inner = cursor_inner.getInt(0);
                                    List outcomeList_inner = (List) appTimestamps2.get(filterId_inner);
                                    if (outcomeList_inner == null) {
                                        outcomeList_inner = new ArrayList();
                                        appTimestamps2.put(filterId_inner, outcomeList_inner);
                                    }
                                    outcomeList_inner.add(itemList_inner);
                                } while (cursor_inner.moveToNext());
                            }
                        } catch (SQLiteException exception10) {
                            store4.services.getLogger().warn().log(sqlErrorString, LogUtils.format(appId8), exception10);
                            // A SQL error caches an empty map for this name, so later events with
                            // the same name do not retry the query within this call.
                            appTimestamps2 = Collections.emptyMap();
                        } finally {
                            if (cursor_inner != null) {
                                cursor_inner.close();
                            }
                        }
                        eventNameToFilterIdsAndTimestamps.put(eventName4, appTimestamps2);
                    }
                    // Audiences that already failed are only logged. For the rest, each item list
                    // is evaluated in order, and the first false result marks the audience failed
                    // and stops its loop.
                    for (Integer filterId5 : (Set<Integer>) appTimestamps2.keySet()) {
                        if (this.failedFilterIds.contains(filterId5)) {
                            services.getLogger().debug().log(failedIdLogMessage, filterId5);
                            continue;
                        }
                        boolean groupEvent = true;
                        for (ItemList filterData : (List<ItemList>) appTimestamps2.get(filterId5)) {
                            EventFilterEvaluator evaluator = new EventFilterEvaluator(this, this.appId, filterId5, filterData);
                            // The last argument reports whether this item's id bit is already set
                            // in the audience's current result bits.
                            groupEvent = evaluator.evaluate(this.startTimestamp, this.endTimestamp, incomingEvent, currentEventCount, appTimestamps, isFilterValueTrue(filterId5, filterData.getId()));
                            if (!groupEvent) {
                                this.failedFilterIds.add(filterId5);
                                break;
                            }
                            // Each passing evaluator is attached to the audience's state, creating
                            // an empty state if the audience had no stored results.
                            getOrCreateFilterState(filterId5).addEvaluator(evaluator);
                        }
                        if (!groupEvent) {
                            this.failedFilterIds.add(filterId5);
                        }
                    }
                }
            }
        }
        // Config pass: mirrors the event pass, with filter lists cached per config name and
        // evaluated by CountFilterEvaluator.
        if (!configs.isEmpty()) {
            Map configNameToFilterIdsAndOutcomes = new ArrayMap();
            for (ConfigMessage config : (List<ConfigMessage>) configs) {
                String configName = config.getName();
                Map nameToFilterIdsAndOutcomes = (Map) configNameToFilterIdsAndOutcomes.get(configName);
                if (nameToFilterIdsAndOutcomes == null) {
                    EventStore store5 = this.pipeline.getDatabase();
                    String appId9 = this.appId;
                    store5.ensureInitialized();
                    store5.checkOnWorkerThread();
                    LooperAwarePreconditions.checkNotEmpty(appId9);
                    LooperAwarePreconditions.checkNotEmpty(configName);
                    nameToFilterIdsAndOutcomes = new ArrayMap();
                    SQLiteDatabase db5 = store5.openDatabase();
                    Cursor nameToFilterIdsAndOutcomesCursor = null;
                    try {
                        String[] columns3 = {columnFilterId, columnResultBits};
                        String[] selectionArgs4 = {appId9, configName};
                        // Query narrowed by app id and config name; each row's blob parses into a
                        // PropertyItem.
                        nameToFilterIdsAndOutcomesCursor = db5.query(StringDecrypter.decrypt("}|s\u007fy"), columns3, StringDecrypter.decrypt("~}r}{"), selectionArgs4, null, null, null);
                        if (!nameToFilterIdsAndOutcomesCursor.moveToFirst()) {
                            nameToFilterIdsAndOutcomes = Collections.emptyMap();
                        } else {
                            do {
                                byte[] payload2 = nameToFilterIdsAndOutcomesCursor.getBlob(1);
                                PropertyItem result;
                                try {
                                    result = (PropertyItem) ((PropertyItemBuilder) ProtoUtils.parseMessage(PropertyItem.newBuilder(), payload2)).build();
                                } catch (IOException exception13) {
                                    store5.services.getLogger().warn().log("Failed to merge filter", LogUtils.format(appId9), exception13);
                                    continue;
                                }
                                Integer filterId6 = nameToFilterIdsAndOutcomesCursor.getInt(0);
                                List outcomeList2 = (List) nameToFilterIdsAndOutcomes.get(filterId6);
                                if (outcomeList2 == null) {
                                    outcomeList2 = new ArrayList();
                                    nameToFilterIdsAndOutcomes.put(filterId6, outcomeList2);
                                }
                                outcomeList2.add(result);
                            } while (nameToFilterIdsAndOutcomesCursor.moveToNext());
                        }
                    } catch (SQLiteException exception14) {
                        store5.services.getLogger().warn().log(sqlErrorString, LogUtils.format(appId9), exception14);
                        nameToFilterIdsAndOutcomes = Collections.emptyMap();
                    } finally {
                        if (nameToFilterIdsAndOutcomesCursor != null) {
                            nameToFilterIdsAndOutcomesCursor.close();
                        }
                    }
                    configNameToFilterIdsAndOutcomes.put(configName, nameToFilterIdsAndOutcomes);
                }
                for (Integer filterId7 : (Set<Integer>) nameToFilterIdsAndOutcomes.keySet()) {
                    if (this.failedFilterIds.contains(filterId7)) {
                        services.getLogger().debug().log(failedIdLogMessage, filterId7);
                        continue;
                    }
                    boolean action = true;
                    Iterator countFilterIterator = ((List) nameToFilterIdsAndOutcomes.get(filterId7)).iterator();
                    while (countFilterIterator.hasNext()) {
                        PropertyItem result2 = (PropertyItem) countFilterIterator.next();
                        // Priority 2 is Log.VERBOSE, so the item is formatted for logging only
                        // when verbose logging is enabled for the tag.
                        if (Log.isLoggable(services.getLogger().getTag(), 2)) {
                            LogChannel debugLog2 = services.getLogger().debug();
                            Object secondTag = filterId7;
                            Object detail = result2.hasId() ? Integer.valueOf(result2.getId()) : null;
                            String valueCode = services.getEventBuffer().format(result2.getName());
                            debugLog2.log(StringDecrypter.decrypt("~}r}y"), secondTag, detail, valueCode);
                            LogChannel infoLog = services.getLogger().debug();
                            String resultDescription = this.pipeline.getDataUtils().propertyToString(result2);
                            infoLog.log(StringDecrypter.decrypt("~\u007f{ur"), resultDescription);
                        }
                        // An item with no id, or with an id above 256, fails the whole audience
                        // without being evaluated; 256 passes and 257 fails.
                        if (!result2.hasId() || result2.getId() > 256) {
                            LogChannel errorLog2 = services.getLogger().error();
                            Object secondTag2 = LogUtils.format(this.appId);
                            String keyCode = String.valueOf(result2.hasId() ? Integer.valueOf(result2.getId()) : null);
                            errorLog2.log(StringDecrypter.decrypt("~}r}x"), secondTag2, keyCode);
                            action = false;
                            break;
                        }
                        CountFilterEvaluator evaluator2 = new CountFilterEvaluator(this, this.appId, filterId7, result2);
                        // Same pattern as the event pass: a false result marks the audience failed
                        // and ends its loop, and a true result attaches the evaluator.
                        action = evaluator2.evaluate(this.startTimestamp, this.endTimestamp, config, isFilterValueTrue(filterId7, result2.getId()));
                        if (!action) {
                            this.failedFilterIds.add(filterId7);
                            break;
                        }
                        getOrCreateFilterState(filterId7).addEvaluator(evaluator2);
                    }
                    if (!action) {
                        this.failedFilterIds.add(filterId7);
                    }
                }
            }
        }
        // Final step: every audience in filterResults that is not in failedFilterIds is turned
        // into an outcome and persisted.
        List filterOutcomes = new ArrayList();
        // removing through the key set view also drops the failed audiences from filterResults
        Set filterResultKeys = this.filterResults.keySet();
        filterResultKeys.removeAll(this.failedFilterIds);
        // The remaining keys include audiences seeded from storage and audiences created only by
        // passing evaluators during this call.
        for (Integer filterId8 : (Set<Integer>) filterResultKeys) {
            FilterState accumulator = (FilterState) this.filterResults.get(filterId8);
            // Every key comes from filterResults, so the state looked up here is expected to be
            // present.
            LooperAwarePreconditions.requireNonNull(accumulator);
            RuleMessage outcome = accumulator.buildResult(filterId8);
            filterOutcomes.add(outcome);
            EventStore store6 = this.pipeline.getDatabase();
            String appId10 = this.appId;
            FilterMessage existingResult = outcome.getPrimaryFilter();
            store6.ensureInitialized();
            store6.checkOnWorkerThread();
            LooperAwarePreconditions.checkNotEmpty(appId10);
            LooperAwarePreconditions.requireNonNull(existingResult);
            // Only the outcome's primary filter is serialized and stored, keyed by app id and
            // audience id.
            byte[] outcomeData = existingResult.toByteArray();
            ContentValues filterResultValues = new ContentValues();
            filterResultValues.put(StringDecrypter.decrypt("txp~"), appId10);
            filterResultValues.put(columnFilterId, filterId8);
            filterResultValues.put(columnFilterResults, outcomeData);
            try {
                // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so an existing row for
                // the same key is replaced. A -1 return is logged and the loop moves on without
                // throwing.
                long rowId = store6.openDatabase().insertWithOnConflict("audience_filter_values", null, filterResultValues, 5);
                if (rowId == -1L) {
                    store6.services.getLogger().warn().log(StringDecrypter.decrypt("~}r}\u007f"), LogUtils.format(appId10));
                }
            } catch (SQLiteException exception16) {
                store6.services.getLogger().warn().log(StringDecrypter.decrypt("~}r}~"), LogUtils.format(appId10), exception16);
            }
        }
        // The list holds outcomes for audiences whose database write failed too, since write
        // errors are only logged.
        return filterOutcomes;
    }

    /**
     * Returns the audience's existing state, or else creates an empty one and registers it, so
     * later results for that audience accumulate in one object.
     */
    public final FilterState getOrCreateFilterState(Integer filterId) {
        if (this.filterResults.containsKey(filterId)) {
            return (FilterState) this.filterResults.get(filterId);
        }
        FilterState newFilterState = new FilterState(this, this.appId, null);
        this.filterResults.put(filterId, newFilterState);
        return newFilterState;
    }

    /**
     * Returns false when the audience has no state; otherwise returns the bit at the given index
     * of that state's result bits, which come from stored results seeded earlier in the call.
     */
    public final boolean isFilterValueTrue(int audienceId, int filterId) {
        FilterState filterState = (FilterState) this.filterResults.get(audienceId);
        return filterState == null ? false : FilterState.getResultBits(filterState).get(filterId);
    }
}
