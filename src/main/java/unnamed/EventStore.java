/*
 * Stores and reads per-app records in one SQLite database owned by dbHelper: app metadata rows,
 * event blobs and batches, per-event statistics, user attributes, conditional records with
 * parcelled trigger data, event and property filter batches, and counters. Database access goes
 * through openDatabase, and most methods first call checkOnWorkerThread and ensureInitialized, so
 * callers must be on the worker thread after the component is set up. Reads turn cursor columns
 * into row objects through getCursorValue and ProtoUtils, following the column order each
 * projection lists. Writes fill ContentValues and use insertWithOnConflict with algorithm 5,
 * SQLiteDatabase.CONFLICT_REPLACE. Most methods log a SQLiteException and return null, false, -1
 * or an empty list, while longForQuery, longForQueryOrDefault and openDatabase rethrow it. Callers
 * group writes with startTransaction, markTransactionSuccessful and finishTransaction, in that
 * order.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.telnenor.security.StringDecrypter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class EventStore extends PipelineComponent {
    /**
     * Twelve column names handed out by eventColumns(). Entries 0, 2, 4, 6, 8 and 10 are the same
     * name strings that loadEventStat reads and storeEventRecord writes, so a change to one of
     * them has to be mirrored in those two methods.
     */
    public static final String[] eventColumns = {
            StringDecrypter.decrypt("}sux{"),
            StringDecrypter.decrypt("}suxz"),
            StringDecrypter.decrypt("}suxy"),
            StringDecrypter.decrypt("}suxx"),
            StringDecrypter.decrypt("}sux\u007f"),
            StringDecrypter.decrypt("}sux~"),
            StringDecrypter.decrypt("}sux}"),
            StringDecrypter.decrypt("}sux|"),
            StringDecrypter.decrypt("}suxs"),
            StringDecrypter.decrypt("}suxr"),
            StringDecrypter.decrypt("}suy{"),
            StringDecrypter.decrypt("}suyz")
    };
    /**
     * Two column names handed out by userAttributeColumns(). The first is the same string used as
     * the origin column when user attributes and conditional records are stored and read.
     */
    public static final String[] userAttributeColumns = {
            StringDecrypter.decrypt("}|w|\u007f"),
            StringDecrypter.decrypt("}suyy")
    };
    /**
     * Column names handed out by appMetadataColumns(). Many of them reappear in loadAppMetadata's
     * projection and in the ContentValues that storeAppInfo writes, so the lists must agree on
     * spelling. loadAppMetadata's own projection array, not this one, fixes the indexes it reads.
     */
    public static final String[] appMetadataColumns = {
            StringDecrypter.decrypt("}yz\u007fz"),
            StringDecrypter.decrypt("}suyx"),
            StringDecrypter.decrypt("}suy\u007f"),
            StringDecrypter.decrypt("}suy~"),
            StringDecrypter.decrypt("}suy}"),
            StringDecrypter.decrypt("}suy|"),
            StringDecrypter.decrypt("}suys"),
            StringDecrypter.decrypt("}suyr"),
            StringDecrypter.decrypt("}suz{"),
            StringDecrypter.decrypt("}suzz"),
            StringDecrypter.decrypt("}suzy"),
            StringDecrypter.decrypt("}suzx"),
            StringDecrypter.decrypt("}{uyz"),
            StringDecrypter.decrypt("}suz\u007f"),
            StringDecrypter.decrypt("}suz~"),
            StringDecrypter.decrypt("}suz}"),
            StringDecrypter.decrypt("}suz|"),
            StringDecrypter.decrypt("}suzs"),
            StringDecrypter.decrypt("}suzr"),
            StringDecrypter.decrypt("}su{{"),
            StringDecrypter.decrypt("}su{z"),
            StringDecrypter.decrypt("}su{y"),
            StringDecrypter.decrypt("}su{x"),
            StringDecrypter.decrypt("}su{\u007f"),
            StringDecrypter.decrypt("}su{~"),
            StringDecrypter.decrypt("}su{}"),
            StringDecrypter.decrypt("}su{|"),
            StringDecrypter.decrypt("}su{s"),
            StringDecrypter.decrypt("}su{r"),
            StringDecrypter.decrypt("}sut{"),
            StringDecrypter.decrypt("}sutz"),
            StringDecrypter.decrypt("}suty"),
            StringDecrypter.decrypt("}sutx"),
            StringDecrypter.decrypt("}sut\u007f"),
            StringDecrypter.decrypt("}sut~"),
            StringDecrypter.decrypt("}sut}"),
            StringDecrypter.decrypt("y|v|"),
            StringDecrypter.decrypt("}sut|"),
            StringDecrypter.decrypt("}suts"),
            StringDecrypter.decrypt("}sutr"),
            StringDecrypter.decrypt("}suu{"),
            StringDecrypter.decrypt("}suuz"),
            StringDecrypter.decrypt("}ss\u007fx"),
            StringDecrypter.decrypt("}suuy"),
            StringDecrypter.decrypt("}suux"),
            StringDecrypter.decrypt("}suu\u007f"),
            StringDecrypter.decrypt("}suu~"),
            StringDecrypter.decrypt("}suu}"),
            StringDecrypter.decrypt("}suu|"),
            StringDecrypter.decrypt("}suus"),
            StringDecrypter.decrypt("}suur"),
            StringDecrypter.decrypt("}sz|{"),
            StringDecrypter.decrypt("}sz|z"),
            StringDecrypter.decrypt("}sz|y"),
            StringDecrypter.decrypt("}sz|x"),
            StringDecrypter.decrypt("}sz|\u007f"),
            StringDecrypter.decrypt("}sz|~"),
            StringDecrypter.decrypt("}sz|}")
    };
    public static final String[] conditionalColumns = {
            StringDecrypter.decrypt("}sz||"),
            StringDecrypter.decrypt("}sz|s")
    };
    public static final String[] eventFilterColumns = {
            StringDecrypter.decrypt("}sz|r"),
            StringDecrypter.decrypt("}sz}{"),
            StringDecrypter.decrypt("}sz}z"),
            StringDecrypter.decrypt("}sz}y")
    };
    /**
     * The first entry is the same string that replaceEventBundles uses as the flag column of both
     * filter tables, and it also opens audienceColumns.
     */
    public static final String[] propertyFilterColumns = {
            StringDecrypter.decrypt("}sz}x"),
            StringDecrypter.decrypt("}sz}\u007f")
    };
    public static final String[] audienceColumns = {
            StringDecrypter.decrypt("}sz}x"),
            StringDecrypter.decrypt("}sz}~")
    };
    /**
     * The first entry is the column that incrementCounter seeds with zero when it creates a
     * counter row.
     */
    public static final String[] counterColumns = {
            StringDecrypter.decrypt("}sz}}"),
            StringDecrypter.decrypt("}sz}|")
    };
    /**
     * Tracker built on the services clock at construction. Outside code reads it through the
     * static getTracker.
     */
    public final Tracker tracker = new Tracker(services.getClock());
    /**
     * Opens and owns the database file. openDatabase reaches the database only through this
     * helper.
     */
    public final DatabaseHelper dbHelper;

    public EventStore(AppEventPipeline pipeline) {
        super(pipeline);
        services.getFeatureFlags();
        // The helper gets this store and the same database name string that isDatabaseFilePresent
        // looks up. The two must stay identical, or the presence check looks at a different file
        // from the one being opened.
        this.dbHelper = new DatabaseHelper(this, services.getContext(), StringDecrypter.decrypt("}|s|~"));
    }

    /**
     * Puts value under key using the ContentValues overload for its runtime type. Only String,
     * Long and Double are accepted; any other type, including Integer or Boolean, throws
     * IllegalArgumentException, so 5L is stored as an integer while an Integer 5 fails.
     * storeConditionalProperty and storeUserAttribute write their value column through here, which
     * is why getCursorValue only expects integer, float and string types when reading it back.
     */
    public static final void putTypedValue(ContentValues target, String key, Object value) {
        LooperAwarePreconditions.checkNotEmpty(key);
        LooperAwarePreconditions.requireNonNull(value);
        if (value instanceof String) {
            target.put(key, (String) value);
        } else if (value instanceof Long) {
            target.put(key, (Long) value);
        } else if (value instanceof Double) {
            target.put(key, (Double) value);
        } else {
            throw new IllegalArgumentException(StringDecrypter.decrypt("}}z\u007f~"));
        }
    }

    /**
     * Returns the shared static array itself, not a copy, so a caller that writes into it changes
     * the names for every later reader. The other column getters below behave the same way.
     */
    public static String[] eventColumns() {
        return eventColumns;
    }

    public static String[] propertyFilterColumns() {
        return propertyFilterColumns;
    }

    public static String[] audienceColumns() {
        return audienceColumns;
    }

    public static String[] eventFilterColumns() {
        return eventFilterColumns;
    }

    public static String[] conditionalColumns() {
        return conditionalColumns;
    }

    public static String[] userAttributeColumns() {
        return userAttributeColumns;
    }

    public static String[] counterColumns() {
        return counterColumns;
    }

    public static String[] appMetadataColumns() {
        return appMetadataColumns;
    }

    /**
     * Static accessor for the tracker field of the given store.
     */
    public static Tracker getTracker(EventStore store) {
        return store.tracker;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    /**
     * Finds one batch and loads its metadata into callback.record. It then passes that
     * batch's events to callback.accept in rowid order until accept returns false. An eventId of
     * -1 means no event id argument is bound. If no batch or metadata row matches, the callback
     * receives no events. SQL errors are logged and not thrown.
     */
    public final void readEvents(String labelId, long firstEventId, long eventId, BatchState callback) {
        LooperAwarePreconditions.requireNonNull(callback);
        checkOnWorkerThread();
        ensureInitialized();
        Cursor cursor = null;
        String batchAppId = null;
        try {
            SQLiteDatabase database = openDatabase();
            String batchKey;
            // Default middle fragment for the batch query. It is swapped for a different fragment
            // when an event id is bound.
            String labelSelection = StringDecrypter.decrypt("}x");
            // The filter value is always null here, so only the first branch runs.
            if (TextUtils.isEmpty(null)) {
                // The bound values go in the order eventId, then firstEventId. For eventId 42 and
                // firstEventId 7 this is ["42", "7"]; for eventId -1 it is just ["7"].
                String[] selectionArgs = eventId != -1L
                        ? new String[]{String.valueOf(eventId), String.valueOf(firstEventId)}
                        : new String[]{String.valueOf(firstEventId)};
                if (eventId != -1L) {
                    labelSelection = StringDecrypter.decrypt("}sz}s");
                }
                // The SQL is three fragments joined together, and only the middle one changes with
                // eventId. The numbers are bound through selectionArgs rather than spliced into
                // the text.
                cursor = database.rawQuery(StringDecrypter.decrypt("}sz}r") + labelSelection
                        + StringDecrypter.decrypt("}sz~{"), selectionArgs);
                // With no matching batch this returns before callback.record is touched.
                if (!cursor.moveToFirst()) {
                    return;
                }
                // Column 0 supplies the app id and column 1 the key, which the metadata and event
                // queries below bind together.
                batchAppId = cursor.getString(0);
                batchKey = cursor.getString(1);
                // Closed here because cursor is reassigned next, and the finally block only closes
                // whichever cursor the variable holds last.
                cursor.close();
            } else {
                String[] selectionArgs = eventId != -1L
                        ? new String[]{null, String.valueOf(eventId)}
                        : new String[]{null};
                if (eventId != -1L) {
                    labelSelection = StringDecrypter.decrypt("}sz~z");
                }
                cursor = database.rawQuery(StringDecrypter.decrypt("}sz~y") + labelSelection
                        + StringDecrypter.decrypt("}sz~x"), selectionArgs);
                if (!cursor.moveToFirst()) {
                    return;
                }
                batchKey = cursor.getString(0);
                cursor.close();
            }

            // Loads the metadata blob for the chosen app id and key. The rows are ordered by the
            // same column the event query later reads as its row id, and the last argument sets
            // the limit.
            cursor = database.query(StringDecrypter.decrypt("}|s~x"),
                    new String[]{StringDecrypter.decrypt("}\u007fp{s")}, StringDecrypter.decrypt("}sz~\u007f"),
                    new String[]{batchAppId, batchKey}, null, null, StringDecrypter.decrypt("}sz~~"),
                    StringDecrypter.decrypt("txpt"));
            // A missing metadata row is logged as an error, and the method returns before
            // callback.record is set or accept is called.
            if (!cursor.moveToFirst()) {
                services.getLogger().error().log(StringDecrypter.decrypt("}sz~}"), LogUtils.format(batchAppId));
                return;
            }
            byte[] metadataBlob = cursor.getBlob(0);
            UploadBundleFactory metadata;
            try {
                metadata = (UploadBundleFactory) ((RecordBuilder) ProtoUtils.parseMessage(
                        UploadBundleFactory.newBuilder(), metadataBlob)).build();
            } catch (IOException e) {
                services.getLogger().error().log(StringDecrypter.decrypt("}sz\u007fz"),
                        LogUtils.format(batchAppId), e);
                return;
            }
            // Extra metadata rows only draw a warning; the first row's parsed value is still used.
            if (cursor.moveToNext()) {
                services.getLogger().warn().log(StringDecrypter.decrypt("}sz~|"), LogUtils.format(batchAppId));
            }
            cursor.close();
            LooperAwarePreconditions.requireNonNull(metadata);
            // Set before the first accept call, so the callback can read the batch metadata while
            // it handles each event.
            callback.record = metadata;

            String selection;
            String[] selectionArgs;
            // With an event id, a third bound value narrows the event query. Otherwise the same
            // two-value selection as the metadata query is reused.
            if (eventId != -1L) {
                selection = StringDecrypter.decrypt("}sz~s");
                selectionArgs = new String[]{batchAppId, batchKey, String.valueOf(eventId)};
            } else {
                selection = StringDecrypter.decrypt("}sz~\u007f");
                selectionArgs = new String[]{batchAppId, batchKey};
            }
            // Projection indexes used below: 0 is read as the row id, 1 as the event name, 2 as
            // the timestamp and 3 as the serialized event.
            String[] columns = {StringDecrypter.decrypt("}sz~~"),
                    StringDecrypter.decrypt("x\u007ft"),
                    StringDecrypter.decrypt("u~pu"),
                    StringDecrypter.decrypt("xrp")};
            cursor = database.query(StringDecrypter.decrypt("}|s~}"), columns, selection, selectionArgs, null, null,
                    "rowid", null);
            // No matching events is only a warning, and callback.record stays set.
            if (!cursor.moveToFirst()) {
                services.getLogger().warn().log(StringDecrypter.decrypt("}sz\u007f{"), LogUtils.format(batchAppId));
                return;
            }
            do {
                long rowId = cursor.getLong(0);
                byte[] eventBlob = cursor.getBlob(3);
                EventBundle eventBuilder;
                try {
                    eventBuilder = (EventBundle) ProtoUtils.parseMessage(BatchPayload.newBuilder(), eventBlob);
                } catch (IOException e) {
                    services.getLogger().error().log(StringDecrypter.decrypt("}sz~r"),
                            LogUtils.format(batchAppId), e);
                    // In a do-while, continue jumps to the moveToNext condition, so one unreadable
                    // blob skips only its own row and the loop goes on.
                    continue;
                }
                // The name and timestamp columns overwrite whatever the parsed blob held, so the
                // columns decide those two fields.
                eventBuilder.setName(cursor.getString(1));
                eventBuilder.setTimestamp(cursor.getLong(2));
                // A false from accept stops delivery at once; the finally block still closes the
                // cursor.
                if (!callback.accept(rowId, (BatchPayload) eventBuilder.build())) {
                    return;
                }
            } while (cursor.moveToNext());
        } catch (SQLiteException e) {
            // batchAppId may still be null here if the failure came before the batch row was read.
            services.getLogger().error().log(StringDecrypter.decrypt("}sz\u007fy"), LogUtils.format(batchAppId), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns column 0 of the first row, and throws when the query yields no row, so callers get a
     * value or an exception, never a default. Any SQLiteException is logged with the SQL text and
     * rethrown. Apart from the thread check inside openDatabase, this method has no guard of its
     * own. A count query over three rows gives 3; a query with no row at all throws.
     */
    public final long longForQuery(String sql, String[] params) {
        SQLiteDatabase db = openDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, params);
            if (!cursor.moveToFirst()) {
                // Throwing inside the try sends the empty case through the catch, so it gets the
                // same log line as a real SQL error before it propagates.
                throw new SQLiteException(StringDecrypter.decrypt("}sz\u007fx"));
            }
            return cursor.getLong(0);
        } catch (SQLiteException e) {
            services.getLogger().error().log(StringDecrypter.decrypt("}sz\u007f\u007f"), sql, e);
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Both strings are bound as selection values, not used as identifiers. They fill the two
     * placeholders of the where clause that loadEventRecord uses on the same table, so this
     * removes the record loadEventRecord would return for that pair. Returns the number of rows
     * deleted, or 0 after logging a SQLiteException.
     */
    public final int deleteRows(String table, String idColumnName) {
        LooperAwarePreconditions.checkNotEmpty(table);
        LooperAwarePreconditions.checkNotEmpty(idColumnName);
        checkOnWorkerThread();
        ensureInitialized();
        try {
            return openDatabase().delete(StringDecrypter.decrypt("}|s}y"), StringDecrypter.decrypt("}sz\u007f~"),
                    new String[]{table, idColumnName});
        } catch (SQLiteException e) {
            services.getLogger().error().log(StringDecrypter.decrypt("}sz\u007f}"), LogUtils.format(table),
                    services.getEventBuffer().format(idColumnName), e);
            return 0;
        }
    }

    /**
     * Same as longForQuery, except that no row returns defaultValue instead of throwing; a SQL
     * error is still logged and rethrown. incrementCounter passes -1 so it can tell a missing row
     * from a stored 0.
     */
    public final long longForQueryOrDefault(String sql, String[] params, long defaultValue) {
        SQLiteDatabase db = openDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, params);
            if (!cursor.moveToFirst()) {
                return defaultValue;
            }
            return cursor.getLong(0);
        } catch (SQLiteException e) {
            services.getLogger().error().log(StringDecrypter.decrypt("}sz\u007f\u007f"), sql, e);
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Reads the counter named by column for appId, writes it back plus one and returns the value
     * from before the increment, all in one transaction. With no row it first inserts one with
     * column and the counter column at 0, so the first call returns 0 and leaves 1 stored; a
     * stored 4 returns 4 and leaves 5. Any failure returns -1 without marking the transaction
     * successful, so the insert and update roll back together.
     */
    public final long incrementCounter(String appId, String column) {
        LooperAwarePreconditions.checkNotEmpty(appId);
        LooperAwarePreconditions.checkNotEmpty(column);
        checkOnWorkerThread();
        ensureInitialized();
        SQLiteDatabase database = openDatabase();
        database.beginTransaction();
        long count = 0L;
        try {
            // column is spliced into the SQL text, not bound, so it must be a real column name of
            // the counter table. A SQLiteException rethrown by this helper lands in this method's
            // catch and becomes -1.
            long current = longForQueryOrDefault(StringDecrypter.decrypt("}sz\u007fs") + column
                    + StringDecrypter.decrypt("}sz\u007fr"), new String[]{appId}, -1L);
            String table = StringDecrypter.decrypt("}|s\u007fs");
            String appIdColumn = StringDecrypter.decrypt("txp~");
            if (current == -1L) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(appIdColumn, appId);
                Integer zero = 0;
                contentValues.put(column, zero);
                contentValues.put(StringDecrypter.decrypt("}sz}}"), zero);
                // Conflict algorithm 5 is CONFLICT_REPLACE. A result of -1 means the row could not
                // be written.
                if (database.insertWithOnConflict(table, null, contentValues, 5) == -1L) {
                    services.getLogger().error().log(StringDecrypter.decrypt("}szx{"), LogUtils.format(appId),
                            column);
                    return -1L;
                }
                current = 0L;
            }
            count = current;
            ContentValues contentValues2 = new ContentValues();
            contentValues2.put(appIdColumn, appId);
            contentValues2.put(column, Long.valueOf(1L + count));
            // The update matches on appId. Zero affected rows is treated as a failure and returns
            // -1 without committing.
            if (database.update(table, contentValues2, StringDecrypter.decrypt("}szxz"), new String[]{appId}) != 0) {
                database.setTransactionSuccessful();
                return count;
            }
            services.getLogger().error().log(StringDecrypter.decrypt("}szxy"), LogUtils.format(appId), column);
            return -1L;
        } catch (SQLiteException e) {
            services.getLogger().error().log(StringDecrypter.decrypt("}szxx"), LogUtils.format(appId),
                    column, e);
            return -1L;
        } finally {
            // Runs on every path, including the early returns. The work commits only if
            // setTransactionSuccessful ran before this.
            database.endTransaction();
        }
    }

    /**
     * Returns the first column of the first row for the bound name, or 0 when no row comes back.
     * SQL errors still propagate from longForQueryOrDefault.
     */
    public final long getCountForName(String name) {
        LooperAwarePreconditions.checkNotEmpty(name);
        return longForQueryOrDefault(StringDecrypter.decrypt("}szx}"), new String[]{name}, 0L);
    }

    /**
     * Same pattern with no bound values: 0 when the query yields no row, an exception on a SQL
     * error.
     */
    public final long getEventCount() {
        return longForQueryOrDefault(StringDecrypter.decrypt("}szx\u007f"), null, 0L);
    }

    public final long getUserCount() {
        return longForQueryOrDefault(StringDecrypter.decrypt("}szx~"), null, 0L);
    }

    /**
     * SQLiteOpenHelper keeps the database it opened, so repeated calls within one method return
     * the same instance rather than reopening. It also creates the file when it does not exist
     * yet. Open failures are logged as warnings and rethrown to the caller.
     */
    public final SQLiteDatabase openDatabase() {
        checkOnWorkerThread();
        try {
            return this.dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            services.getLogger().warn().log(StringDecrypter.decrypt("}szx|"), e);
            throw e;
        }
    }

    /**
     * Looks up one stored event by the bound name, parses its blob and copies each parameter into
     * a Bundle. Returns null when no row matches, when the blob does not parse, or on a SQL error.
     * A matching event with no parameters gives an empty Bundle.
     */
    public final Bundle loadEventParams(String eventName) {
        checkOnWorkerThread();
        ensureInitialized();
        Cursor cursor = null;
        try {
            SQLiteDatabase database = openDatabase();
            cursor = database.rawQuery(StringDecrypter.decrypt("}szxs"), new String[]{eventName});
            if (!cursor.moveToFirst()) {
                services.getLogger().verbose().log(StringDecrypter.decrypt("}szxr"));
                return null;
            }
            byte[] blob = cursor.getBlob(0);
            BatchPayload eventBundle;
            try {
                eventBundle = (BatchPayload) ((EventBundle) ProtoUtils.parseMessage(BatchPayload.newBuilder(), blob))
                        .build();
            } catch (IOException e) {
                services.getLogger().error().log(StringDecrypter.decrypt("}szy{"), LogUtils.format(eventName), e);
                return null;
            }
            pipeline.getDataUtils();
            List params = eventBundle.getParams();
            Bundle bundle = new Bundle();
            // Bundle puts replace existing keys, so when two parameters share a name the later one
            // wins.
            for (BatchItem param : (List<BatchItem>) params) {
                String name = param.getName();
                // Types are checked in the order double, string, long (a stored param has no float
                // value). The first type present wins, and a param with none of them is left out of
                // the bundle.
                if (param.hasDoubleValue()) {
                    bundle.putDouble(name, param.getDoubleValue());
                } else if (param.hasStringValue()) {
                    bundle.putString(name, param.getStringValue());
                } else if (param.hasLongValue()) {
                    bundle.putLong(name, param.getLongValue());
                }
            }
            return bundle;
        } catch (SQLiteException e) {
            services.getLogger().error().log(StringDecrypter.decrypt("}szyz"), e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Reads one app row by appId into an AppRow, mapping each projection index to one setter. The
     * indexes below depend on the exact order of the columns array, so adding or moving a column
     * means renumbering the reads after it. Returns null when no row matches or on a SQL error.
     */
    public final AppRow loadAppMetadata(String appId) {
        LooperAwarePreconditions.checkNotEmpty(appId);
        checkOnWorkerThread();
        ensureInitialized();
        Cursor cursor = null;
        try {
            SQLiteDatabase database = openDatabase();
            String[] columns = {StringDecrypter.decrypt("}szyy"),
                    StringDecrypter.decrypt("}szyx"),
                    StringDecrypter.decrypt("}szy\u007f"),
                    StringDecrypter.decrypt("}szy~"),
                    StringDecrypter.decrypt("}suzy"),
                    StringDecrypter.decrypt("}szy}"),
                    StringDecrypter.decrypt("}yz\u007fz"),
                    StringDecrypter.decrypt("}suy\u007f"),
                    StringDecrypter.decrypt("}suy}"),
                    StringDecrypter.decrypt("}suys"),
                    StringDecrypter.decrypt("}suz{"),
                    StringDecrypter.decrypt("}{uyz"),
                    StringDecrypter.decrypt("}suz~"),
                    StringDecrypter.decrypt("}suz|"),
                    StringDecrypter.decrypt("}suzr"),
                    StringDecrypter.decrypt("}su{x"),
                    StringDecrypter.decrypt("}su{~"),
                    StringDecrypter.decrypt("}su{|"),
                    StringDecrypter.decrypt("}su{r"),
                    StringDecrypter.decrypt("}sutz"),
                    StringDecrypter.decrypt("}sutx"),
                    StringDecrypter.decrypt("}sut~"),
                    StringDecrypter.decrypt("y|v|"),
                    StringDecrypter.decrypt("}suts"),
                    StringDecrypter.decrypt("}ss\u007fx"),
                    StringDecrypter.decrypt("}suu~"),
                    StringDecrypter.decrypt("}suu|"),
                    StringDecrypter.decrypt("}suur"),
                    StringDecrypter.decrypt("}sz|~")};
            // Same table as updateSessionCounts and storeAppInfo, which keep one row per app.
            cursor = database.query(StringDecrypter.decrypt("}|s}s"), columns, StringDecrypter.decrypt("}szy|"),
                    new String[]{appId}, null, null, null);
            if (!cursor.moveToFirst()) {
                return null;
            }
            AppRow appInfo = new AppRow(pipeline.getHost(), appId);
            appInfo.setAppInstanceId(cursor.getString(0));
            appInfo.setGmpAppId(cursor.getString(1));
            appInfo.setResettableId(cursor.getString(2));
            appInfo.setSequence(cursor.getLong(3));
            appInfo.setLastBundleStartTime(cursor.getLong(4));
            appInfo.setLastBundleEndTime(cursor.getLong(5));
            appInfo.setAppVersion(cursor.getString(6));
            appInfo.setAppStore(cursor.getString(7));
            appInfo.setGmpVersion(cursor.getLong(8));
            appInfo.setCertificateHash(cursor.getLong(9));
            // NULL and any nonzero value both mean enabled; only a stored 0 gives false.
            appInfo.setMeasurementEnabled(cursor.isNull(10) || cursor.getInt(10) != 0);
            appInfo.setDay(cursor.getLong(11));
            appInfo.setDailyPublicEventsCount(cursor.getLong(12));
            appInfo.setDailyEventsCount(cursor.getLong(13));
            appInfo.setDailyConversionsCount(cursor.getLong(14));
            appInfo.setLastFetchedTime(cursor.getLong(15));
            appInfo.setLastFetchFailedTime(cursor.getLong(16));
            // NULL becomes Integer.MIN_VALUE, widened to -2147483648, so a missing version code
            // stays distinct from 0.
            appInfo.setAppVersionCode(cursor.isNull(17) ? Integer.MIN_VALUE : (long) cursor.getInt(17));
            appInfo.setInstanceId(cursor.getString(18));
            appInfo.setDailyErrorEventsCount(cursor.getLong(19));
            appInfo.setDailyRealtimeEventsCount(cursor.getLong(20));
            appInfo.setMonitoringSample(cursor.getString(21));
            // Same rule as the enabled column: NULL counts as true.
            appInfo.setAdIdReportingEnabled(cursor.isNull(23) || cursor.getInt(23) != 0);
            appInfo.setAdmobAppId(cursor.getString(24));
            // NULL becomes 0 here rather than being passed through.
            appInfo.setDynamiteVersion(cursor.isNull(25) ? 0L : cursor.getLong(25));
            if (!cursor.isNull(26)) {
                // Splits on the separator that storeAppInfo joins with. The -1 limit keeps
                // trailing empty pieces, so a stored value that ends with the separator yields a
                // final empty string in the list.
                appInfo.setAllowedEvents(Arrays.asList(cursor.getString(26).split(StringDecrypter.decrypt("}|p"), -1)));
            }
            FlagsHolder.initialize();
            // Column 28 is read only while this flag is set. Otherwise the stitching token keeps
            // whatever AppRow starts with.
            if (services.getFeatureFlags().getBoolean(null, CacheSettings.profileFlag)) {
                appInfo.setStitchingToken(cursor.getString(28));
            }
            appInfo.finish();
            // A second row for the same appId is logged as an error, and the first row is still
            // returned.
            if (cursor.moveToNext()) {
                services.getLogger().error().log(StringDecrypter.decrypt("}szys"), LogUtils.format(appId));
            }
            return appInfo;
        } catch (SQLiteException e) {
            services.getLogger().error().log(StringDecrypter.decrypt("}szyr"), LogUtils.format(appId), e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Reads one conditional record by appId and name. The columns are the ones
     * storeConditionalProperty writes. For example, index 4 holds timeToLive, 6 creationTimestamp,
     * 8 the attribute timestamp and 9 triggerTimeout. The EventRecord constructor takes them in a
     * different order than they are read. Returns null when no row matches or on a SQL error.
     */
    public final EventRecord loadEventRecord(String appId, String name) {
        LooperAwarePreconditions.checkNotEmpty(appId);
        LooperAwarePreconditions.checkNotEmpty(name);
        checkOnWorkerThread();
        ensureInitialized();
        Cursor cursor = null;
        try {
            SQLiteDatabase database = openDatabase();
            String[] columns = {StringDecrypter.decrypt("}|w|\u007f"),
                    StringDecrypter.decrypt("x\u007fu"),
                    StringDecrypter.decrypt("}yt||"),
                    StringDecrypter.decrypt("}|{tr"),
                    StringDecrypter.decrypt("}|{u{"),
                    StringDecrypter.decrypt("}szz{"),
                    StringDecrypter.decrypt("}|{ts"),
                    StringDecrypter.decrypt("}szzz"),
                    StringDecrypter.decrypt("}|{tz"),
                    StringDecrypter.decrypt("}|{uz"),
                    StringDecrypter.decrypt("}szzy")};
            cursor = database.query(StringDecrypter.decrypt("}|s}y"), columns, StringDecrypter.decrypt("}sz\u007f~"),
                    new String[]{appId, name}, null, null, null);
            if (!cursor.moveToFirst()) {
                return null;
            }
            String string = cursor.getString(0);
            // A NULL origin is replaced by a fixed fallback string, the same one that
            // loadUserAttributes substitutes.
            String origin = string == null ? StringDecrypter.decrypt("}x") : string;
            // getCursorValue returns null for a NULL or blob value, and that null goes into
            // UserAttribute unchanged.
            Object value = getCursorValue(cursor, 1);
            boolean active = cursor.getInt(2) != 0;
            String triggerName = cursor.getString(3);
            long timeToLive = cursor.getLong(4);
            ProtoUtils protoUtils = pipeline.getDataUtils();
            byte[] blob = cursor.getBlob(5);
            Parcelable.Creator<EventParams> creator = EventParams.CREATOR;
            // Each of the three blob columns is read back through parseParcelable with
            // EventParams.CREATOR. storeConditionalProperty writes them with
            // services.getUtils().marshall.
            EventParams triggerEvent = (EventParams) protoUtils.parseParcelable(blob, creator);
            long creationTime = cursor.getLong(6);
            EventParams timedOutEvent = (EventParams) pipeline.getDataUtils().parseParcelable(cursor.getBlob(7), creator);
            long timestamp = cursor.getLong(8);
            long overwriteDelay = cursor.getLong(9);
            EventParams expiredEvent = (EventParams) pipeline.getDataUtils().parseParcelable(cursor.getBlob(10), creator);
            UserAttribute attribute = new UserAttribute(name, timestamp, value, origin);
            EventRecord eventRecord = new EventRecord(appId, origin, attribute, creationTime, active, triggerName,
                    triggerEvent, timeToLive, timedOutEvent, overwriteDelay, expiredEvent);
            if (cursor.moveToNext()) {
                services.getLogger().error().log(StringDecrypter.decrypt("}szzx"), LogUtils.format(appId),
                        services.getEventBuffer().format(name));
            }
            return eventRecord;
        } catch (SQLiteException e) {
            services.getLogger().error().log(StringDecrypter.decrypt("}szz\u007f"), LogUtils.format(appId),
                    services.getEventBuffer().format(name), e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Forwards with a session increment of 1 and passes on only monthlysession and totalsession.
     * dailysession, weeklysession and yearlysession are replaced by false. So a call with all five
     * flags true increments only counts.weeklyCount and counts.yearlyCount, through the flag
     * mapping in updateSessionCounts.
     */
    public final SessionCounts updateSessionCountsDefault(long time, String appId, boolean dailysession,
            boolean weeklysession, boolean monthlysession, boolean yearlysession, boolean totalsession) {
        return updateSessionCounts(time, appId, 1L, false, false, monthlysession, false, totalsession);
    }

    /**
     * Loads the app row's day column and five counters, restarts the counters from 0 when the
     * stored day differs from time, adds session to the counters chosen by the flags and writes
     * all six values back. These are the columns loadAppMetadata maps to setDay and the daily
     * counts. With no app row it logs a warning and returns a fresh SessionCounts without writing.
     * On a SQL error it returns whatever counts were computed so far.
     */
    public final SessionCounts updateSessionCounts(long time, String appId, long session, boolean dailysession,
            boolean weeklysession, boolean monthlysession, boolean yearlysession, boolean totalsession) {
        LooperAwarePreconditions.checkNotEmpty(appId);
        checkOnWorkerThread();
        ensureInitialized();
        String[] strArr = new String[]{appId};
        SessionCounts counts = new SessionCounts();
        Cursor cursor = null;
        try {
            SQLiteDatabase database = openDatabase();
            String[] columns = {StringDecrypter.decrypt("}{uyz"),
                    StringDecrypter.decrypt("}suz|"),
                    StringDecrypter.decrypt("}suz~"),
                    StringDecrypter.decrypt("}suzr"),
                    StringDecrypter.decrypt("}sutz"),
                    StringDecrypter.decrypt("}sutx")};
            cursor = database.query(StringDecrypter.decrypt("}|s}s"), columns, StringDecrypter.decrypt("}szy|"),
                    new String[]{appId}, null, null, null);
            if (!cursor.moveToFirst()) {
                services.getLogger().warn().log(StringDecrypter.decrypt("}szz~"), LogUtils.format(appId));
                return counts;
            }
            // Only a row whose stored day equals time keeps its counts. With a stored day of 100,
            // time 100 and a stored daily count of 3, one daily session makes 4; with time 101,
            // the same call starts from 0 and writes 1.
            if (cursor.getLong(0) == time) {
                counts.dailyCount = cursor.getLong(1);
                counts.totalCount = cursor.getLong(2);
                counts.weeklyCount = cursor.getLong(3);
                counts.monthlyCount = cursor.getLong(4);
                counts.yearlyCount = cursor.getLong(5);
            }
            // Each flag feeds one field: dailysession to dailyCount, weeklysession to totalCount,
            // monthlysession to weeklyCount, yearlysession to monthlyCount and totalsession to
            // yearlyCount. Each field is written back to the column it was read from.
            if (dailysession) {
                counts.dailyCount += session;
            }
            if (weeklysession) {
                counts.totalCount += session;
            }
            if (monthlysession) {
                counts.weeklyCount += session;
            }
            if (yearlysession) {
                counts.monthlyCount += session;
            }
            if (totalsession) {
                counts.yearlyCount += session;
            }
            ContentValues contentValues = new ContentValues();
            // Writing time into the day column means the next call with the same time carries
            // these counts forward instead of resetting them.
            contentValues.put(StringDecrypter.decrypt("}{uyz"), Long.valueOf(time));
            contentValues.put(StringDecrypter.decrypt("}suz~"), Long.valueOf(counts.totalCount));
            contentValues.put(StringDecrypter.decrypt("}suz|"), Long.valueOf(counts.dailyCount));
            contentValues.put(StringDecrypter.decrypt("}suzr"), Long.valueOf(counts.weeklyCount));
            contentValues.put(StringDecrypter.decrypt("}sutz"), Long.valueOf(counts.monthlyCount));
            contentValues.put(StringDecrypter.decrypt("}sutx"), Long.valueOf(counts.yearlyCount));
            database.update(StringDecrypter.decrypt("}|s}s"), contentValues, StringDecrypter.decrypt("}szy|"), strArr);
        } catch (SQLiteException e) {
            services.getLogger().error().log(StringDecrypter.decrypt("}szz}"), LogUtils.format(appId), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return counts;
    }

    /**
     * Reads one statistics row for appId and event name. The columns are the ones storeEventRecord
     * writes: for example, index 0 is filled from lifetimeCount and index 8 from sessionCount. The
     * EventStat constructor receives index 8 before index 2. Returns null when no row matches or
     * on a SQL error.
     */
    public final EventStat loadEventStat(String appId, String rootEventName) {
        LooperAwarePreconditions.checkNotEmpty(appId);
        LooperAwarePreconditions.checkNotEmpty(rootEventName);
        checkOnWorkerThread();
        ensureInitialized();
        List arrayList = new ArrayList(Arrays.asList(new String[]{StringDecrypter.decrypt("}szz|"),
                StringDecrypter.decrypt("}szzs"),
                StringDecrypter.decrypt("}szzr"),
                StringDecrypter.decrypt("}sux{"),
                StringDecrypter.decrypt("}suxy"),
                StringDecrypter.decrypt("}sux\u007f"),
                StringDecrypter.decrypt("}sux}"),
                StringDecrypter.decrypt("}suxs"),
                StringDecrypter.decrypt("}suy{")}));
        Cursor cursor = null;
        try {
            SQLiteDatabase database = openDatabase();
            cursor = database.query(StringDecrypter.decrypt("u\u007fr~"), (String[]) arrayList.toArray(new String[0]),
                    StringDecrypter.decrypt("}sz\u007f~"), new String[]{appId, rootEventName}, null, null, null);
            if (!cursor.moveToFirst()) {
                return null;
            }
            long firstSeen = cursor.getLong(0);
            long lastSeen = cursor.getLong(1);
            long daySum = cursor.getLong(2);
            // Indexes 3 and 8 default to 0 when NULL, while indexes 4 to 6 keep NULL as a null
            // Long.
            long dayCount = cursor.isNull(3) ? 0L : cursor.getLong(3);
            Long weekCount = cursor.isNull(4) ? null : Long.valueOf(cursor.getLong(4));
            Long monthCount = cursor.isNull(5) ? null : Long.valueOf(cursor.getLong(5));
            Long yearCount = cursor.isNull(6) ? null : Long.valueOf(cursor.getLong(6));
            // Only a stored 1 reads back as TRUE. storeEventRecord writes 1 for TRUE and NULL
            // otherwise, so a FALSE that was stored comes back as null, not FALSE.
            Boolean flag = cursor.isNull(7) ? null : Boolean.valueOf(cursor.getLong(7) == 1L);
            long totalCount = cursor.isNull(8) ? 0L : cursor.getLong(8);
            EventStat eventStat = new EventStat(appId, rootEventName, firstSeen, lastSeen, totalCount, daySum,
                    dayCount, weekCount, monthCount, yearCount, flag);
            if (cursor.moveToNext()) {
                services.getLogger().error().log(StringDecrypter.decrypt("}sz{{"), LogUtils.format(appId));
            }
            return eventStat;
        } catch (SQLiteException e) {
            services.getLogger().error().log(StringDecrypter.decrypt("}sz{z"), LogUtils.format(appId),
                    services.getEventBuffer().format(rootEventName), e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Reads one user attribute by appId and name. Returns null when no row matches, when the value
     * column is NULL or a blob, or on a SQL error. storeConditionalProperty and storeUserAttribute
     * treat any null as a new attribute and apply their count caps.
     */
    public final UserAttributeRow loadUserAttribute(String appId, String key) {
        LooperAwarePreconditions.checkNotEmpty(appId);
        LooperAwarePreconditions.checkNotEmpty(key);
        checkOnWorkerThread();
        ensureInitialized();
        Cursor cursor = null;
        try {
            SQLiteDatabase database = openDatabase();
            String[] columns = {StringDecrypter.decrypt("}sz{y"),
                    StringDecrypter.decrypt("x\u007fu"),
                    StringDecrypter.decrypt("}|w|\u007f")};
            cursor = database.query(StringDecrypter.decrypt("}|s}~"), columns, StringDecrypter.decrypt("}sz\u007f~"),
                    new String[]{appId, key}, null, null, null);
            if (!cursor.moveToFirst()) {
                return null;
            }
            long timestamp = cursor.getLong(0);
            Object value = getCursorValue(cursor, 1);
            if (value == null) {
                return null;
            }
            UserAttributeRow attribute = new UserAttributeRow(appId, cursor.getString(2), key, timestamp, value);
            if (cursor.moveToNext()) {
                services.getLogger().error().log(StringDecrypter.decrypt("}sz{x"), LogUtils.format(appId));
            }
            return attribute;
        } catch (SQLiteException e) {
            services.getLogger().error().log(StringDecrypter.decrypt("}sz{\u007f"), LogUtils.format(appId),
                    services.getEventBuffer().format(key), e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The switch values are Cursor's FIELD_TYPE constants: 0 null, 1 integer, 2 float, 3 string, 4
     * blob. Integers come back as Long, floats as Double and strings as String, the same three
     * types that putTypedValue writes. Null and blob values, and any other type code, are logged
     * and returned as null.
     */
    public final Object getCursorValue(Cursor cursor, int i) {
        int type = cursor.getType(i);
        switch (type) {
            case 0:
                services.getLogger().error().log(StringDecrypter.decrypt("}sz{|"));
                return null;
            case 1:
                return Long.valueOf(cursor.getLong(i));
            case 2:
                return Double.valueOf(cursor.getDouble(i));
            case 3:
                return cursor.getString(i);
            case 4:
                services.getLogger().error().log(StringDecrypter.decrypt("}sz{}"));
                return null;
            default:
                services.getLogger().error().log(StringDecrypter.decrypt("}sz{~"), Integer.valueOf(type));
                return null;
        }
    }

    /**
     * Returns column 0 of the first row of a fixed query with no bound values, or null when it
     * yields no row or fails. It calls neither ensureInitialized nor checkOnWorkerThread itself;
     * openDatabase still checks the thread.
     */
    public final String loadLatestAppVersion() {
        SQLiteDatabase database = openDatabase();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(StringDecrypter.decrypt("}sz{s"), null);
            if (!cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(0);
        } catch (SQLiteException e) {
            services.getLogger().error().log(StringDecrypter.decrypt("}sz{r"), e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Builds the where clause and its bound values in step, then passes both to
     * queryConditionalProperties. The appId clause always comes first. A non-empty str2 adds a
     * clause and value, and a non-empty str3 adds another clause whose value is str3 with a fixed
     * suffix appended. For ("a", "", "x") the values are "a" and "x" plus the suffix, and only the
     * str3 fragment is appended, so the placeholders still line up.
     */
    public final List loadConditionalProperties(String str, String str2, String str3) {
        LooperAwarePreconditions.checkNotEmpty(str);
        checkOnWorkerThread();
        ensureInitialized();
        List arrayList = new ArrayList(3);
        arrayList.add(str);
        StringBuilder stringBuilder = new StringBuilder(StringDecrypter.decrypt("}szy|"));
        if (!TextUtils.isEmpty(str2)) {
            arrayList.add(str2);
            stringBuilder.append(StringDecrypter.decrypt("}szt{"));
        }
        if (!TextUtils.isEmpty(str3)) {
            arrayList.add(String.valueOf(str3).concat(StringDecrypter.decrypt("{}r")));
            stringBuilder.append(StringDecrypter.decrypt("}sztz"));
        }
        String[] selectionArgs = (String[]) arrayList.toArray(new String[arrayList.size()]);
        return queryConditionalProperties(stringBuilder.toString(), selectionArgs);
    }

    /**
     * Runs a caller-built selection against the table that storeConditionalProperty writes, and
     * turns each row into an EventRecord ordered by the sort column and within the limit string.
     * From the value onward, columns sit two places later than in loadEventRecord, since appId and
     * name are added to the projection. Origin is kept as read, including null. On a SQL error it
     * returns the immutable Collections.emptyList(); the normal path returns a mutable ArrayList.
     */
    public final List queryConditionalProperties(String str, String[] strArr) {
        checkOnWorkerThread();
        ensureInitialized();
        List arrayList = new ArrayList();
        String str2 = StringDecrypter.decrypt("}xzz|");
        Cursor cursor = null;
        try {
            SQLiteDatabase database = openDatabase();
            String table = StringDecrypter.decrypt("}|s}y");
            String[] columns = {StringDecrypter.decrypt("txp~"),
                    StringDecrypter.decrypt("}|w|\u007f"),
                    StringDecrypter.decrypt("x\u007ft"),
                    StringDecrypter.decrypt("x\u007fu"),
                    StringDecrypter.decrypt("}yt||"),
                    StringDecrypter.decrypt("}|{tr"),
                    StringDecrypter.decrypt("}|{u{"),
                    StringDecrypter.decrypt("}szz{"),
                    StringDecrypter.decrypt("}|{ts"),
                    StringDecrypter.decrypt("}szzz"),
                    StringDecrypter.decrypt("}|{tz"),
                    StringDecrypter.decrypt("}|{uz"),
                    StringDecrypter.decrypt("}szzy")};
            String orderBy = StringDecrypter.decrypt("}sz~~");
            services.getFeatureFlags();
            cursor = database.query(table, columns, str, strArr, null, null, orderBy, str2);
            if (!cursor.moveToFirst()) {
                return arrayList;
            }
            do {
                int size = arrayList.size();
                services.getFeatureFlags();
                // The cap is checked before each add, so at most 1000 records are returned.
                // Reaching a 1001st row logs the limit and stops.
                if (size >= 1000) {
                    services.getFeatureFlags();
                    services.getLogger().error().log(StringDecrypter.decrypt("}szty"), 1000);
                    break;
                }
                String appId = cursor.getString(0);
                String origin = cursor.getString(1);
                String name = cursor.getString(2);
                Object value = getCursorValue(cursor, 3);
                boolean active = cursor.getInt(4) != 0;
                String triggerName = cursor.getString(5);
                long timeToLive = cursor.getLong(6);
                ProtoUtils protoUtils = pipeline.getDataUtils();
                byte[] blob = cursor.getBlob(7);
                Parcelable.Creator<EventParams> creator = EventParams.CREATOR;
                EventParams triggerEvent = (EventParams) protoUtils.parseParcelable(blob, creator);
                long creationTime = cursor.getLong(8);
                EventParams timedOutEvent = (EventParams) pipeline.getDataUtils().parseParcelable(cursor.getBlob(9), creator);
                long timestamp = cursor.getLong(10);
                long overwriteDelay = cursor.getLong(11);
                EventParams expiredEvent = (EventParams) pipeline.getDataUtils().parseParcelable(cursor.getBlob(12), creator);
                UserAttribute attribute = new UserAttribute(name, timestamp, value, origin);
                arrayList.add(new EventRecord(appId, origin, attribute, creationTime, active, triggerName, triggerEvent,
                        timeToLive, timedOutEvent, overwriteDelay, expiredEvent));
            } while (cursor.moveToNext());
            return arrayList;
        } catch (SQLiteException e) {
            services.getLogger().error().log(StringDecrypter.decrypt("}sztx"), e);
            return Collections.emptyList();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Lists the user attributes for one appId, ordered by the sort column and within the limit
     * string. A NULL origin becomes the same fallback string that loadEventRecord uses. Rows whose
     * value is NULL or a blob are logged and left out rather than returned. The loop has no
     * 1000-row cap, unlike the filtered query below, and a SQL error yields the immutable
     * Collections.emptyList().
     */
    public final List loadUserAttributes(String str) {
        LooperAwarePreconditions.checkNotEmpty(str);
        checkOnWorkerThread();
        ensureInitialized();
        List arrayList = new ArrayList();
        String str2 = StringDecrypter.decrypt("}szt\u007f");
        Cursor cursor = null;
        try {
            SQLiteDatabase database = openDatabase();
            String table = StringDecrypter.decrypt("}|s}~");
            String[] columns = {StringDecrypter.decrypt("x\u007ft"),
                    StringDecrypter.decrypt("}|w|\u007f"),
                    StringDecrypter.decrypt("}sz{y"),
                    StringDecrypter.decrypt("x\u007fu")};
            String selection = StringDecrypter.decrypt("}szy|");
            String orderBy = StringDecrypter.decrypt("}sz~~");
            services.getFeatureFlags();
            cursor = database.query(table, columns, selection, new String[]{str}, null, null, orderBy, str2);
            if (!cursor.moveToFirst()) {
                return arrayList;
            }
            do {
                String string = cursor.getString(0);
                String string2 = cursor.getString(1);
                if (string2 == null) {
                    string2 = StringDecrypter.decrypt("}x");
                }
                long j = cursor.getLong(2);
                Object value = getCursorValue(cursor, 3);
                if (value == null) {
                    services.getLogger().error().log(StringDecrypter.decrypt("}szt~"), LogUtils.format(str));
                } else {
                    arrayList.add(new UserAttributeRow(str, string2, string, j, value));
                }
            } while (cursor.moveToNext());
            return arrayList;
        } catch (SQLiteException e) {
            services.getLogger().error().log(StringDecrypter.decrypt("}szt}"), LogUtils.format(str), e);
            return Collections.emptyList();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Queries the user attribute table with the same clause building as loadConditionalProperties
     * and returns UserAttributeRow objects. It skips rows whose value is NULL or a blob and stops
     * at 1000 results. origin starts as str2 and is overwritten by each row's origin column, so a
     * SQL error logs the last origin read, or str2 if none was read yet. A SQL error returns the
     * immutable Collections.emptyList() instead of the mutable list.
     */
    public final List queryConditionalPropertiesFiltered(String str, String str2, String str3) {
        LooperAwarePreconditions.checkNotEmpty(str);
        checkOnWorkerThread();
        ensureInitialized();
        List arrayList = new ArrayList();
        String str4 = StringDecrypter.decrypt("}xzz|");
        Cursor cursor = null;
        String origin = str2;
        try {
            List arrayList2 = new ArrayList(3);
            arrayList2.add(str);
            StringBuilder stringBuilder = new StringBuilder(StringDecrypter.decrypt("}szy|"));
            if (!TextUtils.isEmpty(str2)) {
                arrayList2.add(str2);
                stringBuilder.append(StringDecrypter.decrypt("}szt{"));
            }
            if (!TextUtils.isEmpty(str3)) {
                arrayList2.add(str3 + StringDecrypter.decrypt("{}r"));
                stringBuilder.append(StringDecrypter.decrypt("}sztz"));
            }
            String[] selectionArgs = (String[]) arrayList2.toArray(new String[arrayList2.size()]);
            SQLiteDatabase database = openDatabase();
            String str5 = StringDecrypter.decrypt("}|s}~");
            String[] strArr = new String[]{StringDecrypter.decrypt("x\u007ft"),
                    StringDecrypter.decrypt("}sz{y"),
                    StringDecrypter.decrypt("x\u007fu"),
                    StringDecrypter.decrypt("}|w|\u007f")};
            String orderBy = StringDecrypter.decrypt("}sz~~");
            services.getFeatureFlags();
            cursor = database.query(str5, strArr, stringBuilder.toString(), selectionArgs, null, null, orderBy, str4);
            if (!cursor.moveToFirst()) {
                return arrayList;
            }
            do {
                int size = arrayList.size();
                services.getFeatureFlags();
                if (size >= 1000) {
                    services.getFeatureFlags();
                    services.getLogger().error().log(StringDecrypter.decrypt("}szt|"), 1000);
                    break;
                }
                String string = cursor.getString(0);
                long j = cursor.getLong(1);
                Object value = getCursorValue(cursor, 2);
                origin = cursor.getString(3);
                if (value == null) {
                    services.getLogger().error().log(StringDecrypter.decrypt("}szts"), LogUtils.format(str),
                            origin, str3);
                } else {
                    arrayList.add(new UserAttributeRow(str, origin, string, j, value));
                }
            } while (cursor.moveToNext());
            return arrayList;
        } catch (SQLiteException e) {
            services.getLogger().error().log(StringDecrypter.decrypt("}sztr"), LogUtils.format(str), origin, e);
            return Collections.emptyList();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Begins a transaction on the shared database. Pair it with finishTransaction, with
     * markTransactionSuccessful in between to commit. SQLiteDatabase transactions belong to one
     * thread, so all three calls must come from the same thread.
     */
    public final void startTransaction() {
        ensureInitialized();
        openDatabase().beginTransaction();
    }

    /**
     * Ends the transaction. Without a prior markTransactionSuccessful, every change since
     * startTransaction is rolled back.
     */
    public final void finishTransaction() {
        ensureInitialized();
        openDatabase().endTransaction();
    }

    /**
     * Marks the current transaction for commit; the commit itself happens in finishTransaction.
     */
    public final void markTransactionSuccessful() {
        ensureInitialized();
        openDatabase().setTransactionSuccessful();
    }

    /**
     * Joins entries into one list and splices it into both a count query and a statement run with
     * execSQL. Because the values are not bound, each entry's toString must be a valid SQL value
     * such as a number. For entries [3, 9], the list is 3 and 9 joined by the separator and
     * wrapped in the open and close fragments. A count above 0 only draws a warning. That count
     * query can throw out of this method, while the statement's own SQLiteException is only
     * logged.
     */
    public final void deleteEventsByIds(List entries) {
        checkOnWorkerThread();
        ensureInitialized();
        LooperAwarePreconditions.requireNonNull(entries);
        LooperAwarePreconditions.checkNotZero(entries.size());
        // Returns early when the database file does not exist, since openDatabase would create it
        // only to find nothing there.
        if (!isDatabaseFilePresent()) {
            return;
        }
        String joined = TextUtils.join(StringDecrypter.decrypt("}|p"), entries);
        String idList = StringDecrypter.decrypt("}\u007fw|") + joined + StringDecrypter.decrypt("}xs~");
        if (longForQuery(StringDecrypter.decrypt("}szu{") + idList + StringDecrypter.decrypt("}szuz"), null) > 0L) {
            services.getLogger().warn().log(StringDecrypter.decrypt("}szuy"));
        }
        try {
            openDatabase().execSQL(StringDecrypter.decrypt("}szux") + idList + StringDecrypter.decrypt("}szu\u007f"));
        } catch (SQLiteException e) {
            services.getLogger().error().log(StringDecrypter.decrypt("}szu~"), e);
        }
    }

    /**
     * Runs a delete at most once per cleanupInterval, measured with elapsedRealtime against the
     * time stored in adIdPrefA. The stored time is updated before the delete runs, so a delete
     * that throws is not tried again until the interval has passed once more. The two bound values
     * are the current wall-clock time and AppSettings.getMaxAge(). No SQLiteException is caught
     * here.
     */
    public final void deleteExpiredRows() {
        checkOnWorkerThread();
        ensureInitialized();
        if (isDatabaseFilePresent()) {
            long lastRun = pipeline.getTimestampStore().adIdPrefA.get();
            long now = services.getClock().elapsedRealtime();
            // Math.abs makes a clock that went backwards count too. With a stored 9000 and now
            // 2000, the distance is 7000, so an interval of 3000 still triggers. With a stored
            // 1000, now 3500 and interval 3000, the distance is 2500 and nothing runs.
            long elapsed = Math.abs(now - lastRun);
            services.getFeatureFlags();
            if (elapsed > (Long) CacheSettings.cleanupInterval.get(null)) {
                pipeline.getTimestampStore().adIdPrefA.set(now);
                checkOnWorkerThread();
                ensureInitialized();
                if (isDatabaseFilePresent()) {
                    SQLiteDatabase database = openDatabase();
                    String[] whereArgs = new String[2];
                    whereArgs[0] = String.valueOf(services.getClock().currentTimeMillis());
                    services.getFeatureFlags();
                    whereArgs[1] = String.valueOf(AppSettings.getMaxAge());
                    int delete = database.delete(StringDecrypter.decrypt("\u007fyz}"), StringDecrypter.decrypt("}szu}"),
                            whereArgs);
                    if (delete > 0) {
                        services.getLogger().verbose().log(StringDecrypter.decrypt("}szu|"), Integer.valueOf(delete));
                    }
                }
            }
        }
    }

    /**
     * Removes one user attribute: rows is bound as the app id and rowName as the name, the same
     * pair that loadUserAttribute looks up. Errors are logged, and nothing reports them to the
     * caller.
     */
    public final void deleteRow(String rows, String rowName) {
        LooperAwarePreconditions.checkNotEmpty(rows);
        LooperAwarePreconditions.checkNotEmpty(rowName);
        checkOnWorkerThread();
        ensureInitialized();
        try {
            openDatabase().delete(StringDecrypter.decrypt("}|s}~"), StringDecrypter.decrypt("}sz\u007f~"),
                    new String[]{rows, rowName});
        } catch (SQLiteException e) {
            services.getLogger().error().log(StringDecrypter.decrypt("}szus"), LogUtils.format(rows),
                    services.getEventBuffer().format(rowName), e);
        }
    }

    /**
     * Replaces every stored event and property filter for appId with the batches in bundleList, in
     * three stages. First, names that have a mapped form are rewritten, and the rebuilt batches
     * are written back into bundleList, so the caller's list changes. Second, inside one
     * transaction, all filters for appId are deleted and each batch is inserted; a batch is
     * skipped if it or any of its filters lacks an id. Third, a related table is pruned when its
     * row count exceeds a flag-controlled limit.
     */
    public final void replaceEventBundles(String appId, List bundleList) {
        String batchClause = StringDecrypter.decrypt("}szur");
        String appIdClause = StringDecrypter.decrypt("}szy|");
        String eventFilterTable = StringDecrypter.decrypt("}|s~r");
        String propertyFilterTable = StringDecrypter.decrypt("}|s\u007fy");
        LooperAwarePreconditions.requireNonNull(bundleList);
        // Replace names that have a mapped form before storing.
        for (int i = 0; i < bundleList.size(); i++) {
            // batchBuilder lives for the whole batch, so each bundleList.set below stores the
            // batch with every change made so far, not only the latest one.
            EventBatchBuilder batchBuilder = (EventBatchBuilder) ((EventBatch) bundleList.get(i)).toBuilder();
            if (batchBuilder.getEventFilterCount() != 0) {
                for (int j = 0; j < batchBuilder.getEventFilterCount(); j++) {
                    ItemListBuilder filter = (ItemListBuilder) batchBuilder.getEventFilter(j).toBuilder();
                    // Changes go into a clone, so filter keeps its original items while the loop
                    // reads them by index.
                    ItemListBuilder copy = (ItemListBuilder) filter.clone();
                    String mappedName = EventNameMapper.map(filter.getValue());
                    boolean changed;
                    if (mappedName != null) {
                        copy.setValue(mappedName);
                        changed = true;
                    } else {
                        changed = false;
                    }
                    for (int k = 0; k < filter.getItemCount(); k++) {
                        ItemEntry paramFilter = filter.getItem(k);
                        String mappedParam = NameMapper.map(paramFilter.getName(), ParamNameTable.from,
                                ParamNameTable.to);
                        if (mappedParam != null) {
                            ItemEntryBuilder paramBuilder = (ItemEntryBuilder) paramFilter.toBuilder();
                            paramBuilder.setName(mappedParam);
                            copy.setItem(k, (ItemEntry) paramBuilder.build());
                            changed = true;
                        }
                    }
                    // Only a filter with at least one mapped name is written back; otherwise the
                    // list entry is left as it was.
                    if (changed) {
                        batchBuilder.setEventFilter(j, copy);
                        bundleList.set(i, (EventBatch) batchBuilder.build());
                    }
                }
            }
            if (batchBuilder.getPropertyFilterCount() != 0) {
                for (int j = 0; j < batchBuilder.getPropertyFilterCount(); j++) {
                    PropertyItem propertyFilter = batchBuilder.getPropertyFilter(j);
                    String mappedName = NameMapper.map(propertyFilter.getName(), StringTables.LABELS_PRIMARY,
                            StringTables.LABELS_SECONDARY);
                    if (mappedName != null) {
                        PropertyItemBuilder propertyBuilder = (PropertyItemBuilder) propertyFilter.toBuilder();
                        propertyBuilder.setName(mappedName);
                        batchBuilder.setPropertyFilter(j, propertyBuilder);
                        bundleList.set(i, (EventBatch) batchBuilder.build());
                    }
                }
            }
        }
        ensureInitialized();
        checkOnWorkerThread();
        LooperAwarePreconditions.checkNotEmpty(appId);
        LooperAwarePreconditions.requireNonNull(bundleList);
        SQLiteDatabase database = openDatabase();
        // Everything from the clearing deletes to the pruning runs in this transaction, so a
        // SQLiteException that is not caught here rolls back the deletes too.
        database.beginTransaction();
        try {
            ensureInitialized();
            checkOnWorkerThread();
            LooperAwarePreconditions.checkNotEmpty(appId);
            SQLiteDatabase clearDatabase = openDatabase();
            // Existing filters for the app are cleared before any insert, so batches absent from
            // bundleList lose their filters.
            clearDatabase.delete(propertyFilterTable, appIdClause, new String[]{appId});
            clearDatabase.delete(eventFilterTable, appIdClause, new String[]{appId});
            String dataColumn = StringDecrypter.decrypt("xrp");
            String flagColumn = StringDecrypter.decrypt("}sz}x");
            String filterIdColumn = StringDecrypter.decrypt("}s{|x");
            String batchIdColumn = StringDecrypter.decrypt("}s{|\u007f");
            String appIdColumn = StringDecrypter.decrypt("txp~");
            batches:
            for (Object item : bundleList) {
                EventBatch eventBatch = (EventBatch) item;
                ensureInitialized();
                checkOnWorkerThread();
                LooperAwarePreconditions.checkNotEmpty(appId);
                LooperAwarePreconditions.requireNonNull(eventBatch);
                if (!eventBatch.hasId()) {
                    services.getLogger().warn().log(StringDecrypter.decrypt("}s{|{"), LogUtils.format(appId));
                    continue;
                }
                int id = eventBatch.getId();
                // Both id checks finish before any insert, so a batch with one id-less filter is
                // skipped without leaving partial rows.
                for (Object entry : eventBatch.getEventFilters()) {
                    if (!((ItemList) entry).hasId()) {
                        services.getLogger().warn().log(StringDecrypter.decrypt("}s{|z"), LogUtils.format(appId),
                                id);
                        continue batches;
                    }
                }
                for (Object entry : eventBatch.getPropertyFilters()) {
                    if (!((PropertyItem) entry).hasId()) {
                        services.getLogger().warn().log(StringDecrypter.decrypt("}s{|y"), LogUtils.format(appId),
                                id);
                        continue batches;
                    }
                }
                boolean failed = false;
                for (Object entry : eventBatch.getEventFilters()) {
                    ItemList eventFilter = (ItemList) entry;
                    ensureInitialized();
                    checkOnWorkerThread();
                    LooperAwarePreconditions.checkNotEmpty(appId);
                    LooperAwarePreconditions.requireNonNull(eventFilter);
                    // An empty name stops this batch. Filters already inserted for it are removed
                    // in the failed branch below.
                    if (eventFilter.getName().isEmpty()) {
                        services.getLogger().warn().log(StringDecrypter.decrypt("}s{|~"),
                                LogUtils.format(appId), id,
                                String.valueOf(eventFilter.hasId() ? Integer.valueOf(eventFilter.getId()) : null));
                        failed = true;
                        break;
                    }
                    byte[] bytes = eventFilter.toByteArray();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(appIdColumn, appId);
                    contentValues.put(batchIdColumn, Integer.valueOf(id));
                    contentValues.put(filterIdColumn, eventFilter.hasId() ? Integer.valueOf(eventFilter.getId()) : null);
                    contentValues.put(StringDecrypter.decrypt("}s{|}"), eventFilter.getName());
                    contentValues.put(flagColumn, eventFilter.has(ItemList.FLAG_B) ? Boolean.valueOf(eventFilter.isFlagB()) : null);
                    contentValues.put(dataColumn, bytes);
                    try {
                        if (openDatabase().insertWithOnConflict(eventFilterTable, null, contentValues, 5) == -1L) {
                            services.getLogger().error().log(StringDecrypter.decrypt("}s{||"), LogUtils.format(appId));
                        }
                    } catch (SQLiteException e) {
                        services.getLogger().error().log(StringDecrypter.decrypt("}s{|s"), LogUtils.format(appId),
                                e);
                        failed = true;
                        break;
                    }
                }
                if (!failed) {
                    for (Object entry : eventBatch.getPropertyFilters()) {
                        PropertyItem propertyFilter = (PropertyItem) entry;
                        ensureInitialized();
                        checkOnWorkerThread();
                        LooperAwarePreconditions.checkNotEmpty(appId);
                        LooperAwarePreconditions.requireNonNull(propertyFilter);
                        if (propertyFilter.getName().isEmpty()) {
                            services.getLogger().warn().log(StringDecrypter.decrypt("}s{|r"),
                                    LogUtils.format(appId), id,
                                    String.valueOf(propertyFilter.hasId() ? Integer.valueOf(propertyFilter.getId()) : null));
                            failed = true;
                            break;
                        }
                        byte[] bytes = propertyFilter.toByteArray();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(appIdColumn, appId);
                        contentValues.put(batchIdColumn, Integer.valueOf(id));
                        contentValues.put(filterIdColumn,
                                propertyFilter.hasId() ? Integer.valueOf(propertyFilter.getId()) : null);
                        contentValues.put(StringDecrypter.decrypt("}s{}{"), propertyFilter.getName());
                        contentValues.put(flagColumn,
                                propertyFilter.has(PropertyItem.FLAG_B) ? Boolean.valueOf(propertyFilter.isFlagB()) : null);
                        contentValues.put(dataColumn, bytes);
                        try {
                            if (openDatabase().insertWithOnConflict(propertyFilterTable, null, contentValues, 5) == -1L) {
                                services.getLogger().error().log(StringDecrypter.decrypt("}s{}z"),
                                        LogUtils.format(appId));
                                failed = true;
                                break;
                            }
                        } catch (SQLiteException e) {
                            services.getLogger().error().log(StringDecrypter.decrypt("}s{}y"),
                                    LogUtils.format(appId), e);
                            failed = true;
                            break;
                        }
                    }
                }
                // Deletes by appId and batch id, which removes this batch's rows from both filter
                // tables whichever loop failed.
                if (failed) {
                    // Drop whatever was stored for this batch.
                    ensureInitialized();
                    checkOnWorkerThread();
                    LooperAwarePreconditions.checkNotEmpty(appId);
                    SQLiteDatabase batchDatabase = openDatabase();
                    batchDatabase.delete(propertyFilterTable, batchClause, new String[]{appId, String.valueOf(id)});
                    batchDatabase.delete(eventFilterTable, batchClause, new String[]{appId, String.valueOf(id)});
                }
            }
            // Collects each batch's id in list order, with null for a batch that has none; the
            // pruning below needs every id.
            List batchIds = new ArrayList();
            for (Object item : bundleList) {
                EventBatch eventBatch = (EventBatch) item;
                batchIds.add(eventBatch.hasId() ? Integer.valueOf(eventBatch.getId()) : null);
            }
            LooperAwarePreconditions.checkNotEmpty(appId);
            ensureInitialized();
            checkOnWorkerThread();
            SQLiteDatabase pruneDatabase = openDatabase();
            prune:
            {
                long rowCount;
                try {
                    // A failed count skips pruning, but the transaction still commits.
                    rowCount = longForQuery(StringDecrypter.decrypt("}s{}x"), new String[]{appId});
                } catch (SQLiteException e) {
                    services.getLogger().error().log(StringDecrypter.decrypt("}s{}}"), LogUtils.format(appId), e);
                    break prune;
                }
                // The flag value is clamped to 0..2000: 5000 becomes 2000, -3 becomes 0 and 500
                // stays 500. Pruning only happens when the app's row count is above that limit.
                int limit = Math.max(0, Math.min(2000, services.getFeatureFlags().getInt(appId, CacheSettings.fiveHundredSetting)));
                if (rowCount <= limit) {
                    break prune;
                }
                List keptIds = new ArrayList();
                for (int i = 0; i < batchIds.size(); i++) {
                    Integer batchId = (Integer) batchIds.get(i);
                    if (batchId == null) {
                        // One batch without an id cancels pruning entirely, since its id could not
                        // be listed in the where clause.
                        break prune;
                    }
                    keptIds.add(Integer.toString(batchId.intValue()));
                }
                String joined = TextUtils.join(StringDecrypter.decrypt("}|p"), keptIds);
                String open = StringDecrypter.decrypt("}\u007fw|");
                String close = StringDecrypter.decrypt("}xs~");
                StringBuilder stringBuilder = new StringBuilder()
                        .append(StringDecrypter.decrypt("}s{}\u007f"))
                        .append(open + joined + close)
                        .append(StringDecrypter.decrypt("}s{}~"));
                // appId and the limit are bound values, while the batch ids are spliced into the
                // clause text as integer strings.
                pruneDatabase.delete(StringDecrypter.decrypt("}|s\u007f~"), stringBuilder.toString(),
                        new String[]{appId, Integer.toString(limit)});
            }
            // Commits even when some batches failed, because their rows have already been removed.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Writes an AppRow by first updating the existing row for its appId, and inserts only when the
     * update touched no rows. The columns mirror the ones loadAppMetadata reads. Errors are
     * logged, not thrown.
     */
    public final void storeAppInfo(AppRow appInfo) {
        String table = StringDecrypter.decrypt("}|s}s");
        LooperAwarePreconditions.requireNonNull(appInfo);
        checkOnWorkerThread();
        ensureInitialized();
        String appId = appInfo.getAppId();
        LooperAwarePreconditions.requireNonNull(appId);
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecrypter.decrypt("txp~"), appId);
        contentValues.put(StringDecrypter.decrypt("}szyy"), appInfo.getAppInstanceId());
        contentValues.put(StringDecrypter.decrypt("}szyx"), appInfo.getGmpAppId());
        contentValues.put(StringDecrypter.decrypt("}szy\u007f"), appInfo.getResettableId());
        contentValues.put(StringDecrypter.decrypt("}szy~"), appInfo.getSequence());
        contentValues.put(StringDecrypter.decrypt("}suzy"), appInfo.getLastBundleStartTime());
        contentValues.put(StringDecrypter.decrypt("}szy}"), appInfo.getLastBundleEndTime());
        contentValues.put(StringDecrypter.decrypt("}yz\u007fz"), appInfo.getAppVersion());
        contentValues.put(StringDecrypter.decrypt("}suy\u007f"), appInfo.getAppStore());
        contentValues.put(StringDecrypter.decrypt("}suy}"), appInfo.getGmpVersion());
        contentValues.put(StringDecrypter.decrypt("}suys"), appInfo.getCertificateHash());
        contentValues.put(StringDecrypter.decrypt("}suz{"), appInfo.isMeasurementEnabled());
        contentValues.put(StringDecrypter.decrypt("}{uyz"), appInfo.getDay());
        contentValues.put(StringDecrypter.decrypt("}suz~"), appInfo.getDailyPublicEventsCount());
        contentValues.put(StringDecrypter.decrypt("}suz|"), appInfo.getDailyEventsCount());
        contentValues.put(StringDecrypter.decrypt("}suzr"), appInfo.getDailyConversionsCount());
        contentValues.put(StringDecrypter.decrypt("}su{x"), appInfo.getLastFetchedTime());
        contentValues.put(StringDecrypter.decrypt("}su{~"), appInfo.getLastFetchFailedTime());
        contentValues.put(StringDecrypter.decrypt("}su{|"), appInfo.getAppVersionCode());
        contentValues.put(StringDecrypter.decrypt("}su{r"), appInfo.getInstanceId());
        contentValues.put(StringDecrypter.decrypt("}sutz"), appInfo.getDailyErrorEventsCount());
        contentValues.put(StringDecrypter.decrypt("}sutx"), appInfo.getDailyRealtimeEventsCount());
        contentValues.put(StringDecrypter.decrypt("}sut~"), appInfo.getMonitoringSample());
        appInfo.getAndroidId();
        // This column is always written as 0, whatever the AppRow holds.
        contentValues.put(StringDecrypter.decrypt("y|v|"), Long.valueOf(0L));
        contentValues.put(StringDecrypter.decrypt("}suts"), appInfo.isAdIdReportingEnabled());
        contentValues.put(StringDecrypter.decrypt("}ss\u007fx"), appInfo.getAdmobAppId());
        contentValues.put(StringDecrypter.decrypt("}suu~"), appInfo.getDynamiteVersion());
        contentValues.put(StringDecrypter.decrypt("}sz|~"), appInfo.getStitchingToken());
        // A null list leaves the column out of the update, so the stored value is kept; an empty
        // list logs a warning and is treated the same way. A non-empty list such as ["a", "b"] is
        // joined with the separator that loadAppMetadata splits on, which restores both entries.
        List ids = appInfo.getAllowedEvents();
        String idsColumn = StringDecrypter.decrypt("}suu|");
        if (ids != null) {
            if (ids.isEmpty()) {
                services.getLogger().warn().log(StringDecrypter.decrypt("}s{}|"), appId);
            } else {
                contentValues.put(idsColumn, TextUtils.join(StringDecrypter.decrypt("}|p"), ids));
            }
        }
        FlagsHolder.initialize();
        // With idsFlag on, a missing list clears the stored column to NULL instead of keeping it.
        if (services.getFeatureFlags().getBoolean(null, CacheSettings.idsFlag) && !contentValues.containsKey(idsColumn)) {
            contentValues.put(idsColumn, (String) null);
        }
        try {
            SQLiteDatabase openDatabase = openDatabase();
            String[] strArr = new String[]{appId};
            // update returns 0 when no row matches appId. Only then is the insert tried, and a -1
            // result from it is logged.
            if (openDatabase.update(table, contentValues, StringDecrypter.decrypt("}szxz"), strArr) == 0
                    && openDatabase.insertWithOnConflict(table, null, contentValues, 5) == -1L) {
                services.getLogger().error().log(StringDecrypter.decrypt("}s{}s"), LogUtils.format(appId));
            }
        } catch (SQLiteException e) {
            services.getLogger().error().log(StringDecrypter.decrypt("}s{}r"), LogUtils.format(appId), e);
        }
    }

    /**
     * Writes one statistics row with insert-or-replace, so an existing row that conflicts on the
     * table's keys is replaced. exemptFromSampling is stored as 1 only when TRUE; FALSE and null
     * both store NULL. Errors are logged, not thrown.
     */
    public final void storeEventRecord(EventStat eventStat) {
        LooperAwarePreconditions.requireNonNull(eventStat);
        checkOnWorkerThread();
        ensureInitialized();
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecrypter.decrypt("txp~"), eventStat.appId);
        contentValues.put(StringDecrypter.decrypt("x\u007ft"), eventStat.name);
        contentValues.put(StringDecrypter.decrypt("}szz|"), eventStat.lifetimeCount);
        contentValues.put(StringDecrypter.decrypt("}szzs"), eventStat.bundleCount);
        contentValues.put(StringDecrypter.decrypt("}szzr"), eventStat.lastTimestamp);
        contentValues.put(StringDecrypter.decrypt("}sux{"), eventStat.bundledTimestamp);
        contentValues.put(StringDecrypter.decrypt("}suxy"), eventStat.bundledDay);
        contentValues.put(StringDecrypter.decrypt("}sux\u007f"), eventStat.sampledEventId);
        contentValues.put(StringDecrypter.decrypt("}sux}"), eventStat.sampleRate);
        contentValues.put(StringDecrypter.decrypt("}suy{"), eventStat.sessionCount);
        Boolean flag = eventStat.exemptFromSampling;
        Long flagValue = flag != null && flag.booleanValue() ? Long.valueOf(1L) : null;
        contentValues.put(StringDecrypter.decrypt("}suxs"), flagValue);
        try {
            if (openDatabase().insertWithOnConflict(StringDecrypter.decrypt("u\u007fr~"), null, contentValues, 5) == -1L) {
                services.getLogger().error().log(StringDecrypter.decrypt("}s{~{"), LogUtils.format(eventStat.appId));
            }
        } catch (SQLiteException sQLiteException) {
            services.getLogger().error().log(StringDecrypter.decrypt("}s{~z"),
                    LogUtils.format(eventStat.appId), sQLiteException);
        }
    }

    /**
     * Checks for the database file by path without opening it, so it never creates the file.
     */
    public final boolean isDatabaseFilePresent() {
        Context context = services.getContext();
        services.getFeatureFlags();
        return context.getDatabasePath(StringDecrypter.decrypt("}|s|~")).exists();
    }

    /**
     * Serializes params and inserts it, with replace on conflict, together with appId, rowId and
     * timestamp. Returns true only when the insert produced a row; a -1 result or a
     * SQLiteException logs and returns false.
     */
    public final boolean storeEventBlob(String appId, Long rowId, long timestamp, BatchPayload params) {
        checkOnWorkerThread();
        ensureInitialized();
        LooperAwarePreconditions.requireNonNull(params);
        LooperAwarePreconditions.checkNotEmpty(appId);
        LooperAwarePreconditions.requireNonNull(rowId);
        byte[] bytes = params.toByteArray();
        // Logs the serialized size in bytes at verbose level before writing.
        services.getLogger().verbose().log(StringDecrypter.decrypt("}s{~~"),
                services.getEventBuffer().format(appId), Integer.valueOf(bytes.length));
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecrypter.decrypt("txp~"), appId);
        contentValues.put(StringDecrypter.decrypt("}~ztz"), rowId);
        contentValues.put(StringDecrypter.decrypt("}s{~}"), Long.valueOf(timestamp));
        contentValues.put(StringDecrypter.decrypt("}s{~|"), bytes);
        try {
            if (openDatabase().insertWithOnConflict(StringDecrypter.decrypt("}|sxz"), null, contentValues, 5) == -1L) {
                services.getLogger().error().log(StringDecrypter.decrypt("}s{~s"), LogUtils.format(appId));
                return false;
            }
            return true;
        } catch (SQLiteException e) {
            services.getLogger().error().log(StringDecrypter.decrypt("}s{~r"), LogUtils.format(appId), e);
            return false;
        }
    }

    /**
     * Stores a conditional record with insert-or-replace. When loadUserAttribute finds no user
     * attribute for the record's appId and attribute name, a count query for the app runs first,
     * and a result of 1000 or more rejects the record with false; 999 still lets it through. After
     * that the method returns true even if the insert fails, which is only logged. The count query
     * can throw, and putTypedValue throws for a value that is not String, Long or Double.
     */
    public final boolean storeConditionalProperty(EventRecord eventRecord) {
        LooperAwarePreconditions.requireNonNull(eventRecord);
        checkOnWorkerThread();
        ensureInitialized();
        String str = eventRecord.appId;
        LooperAwarePreconditions.requireNonNull(str);
        if (loadUserAttribute(str, eventRecord.attribute.name) == null) {
            long count = longForQuery(StringDecrypter.decrypt("}s{\u007f{"), new String[]{str});
            services.getFeatureFlags();
            if (count >= 1000L) {
                return false;
            }
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecrypter.decrypt("txp~"), str);
        contentValues.put(StringDecrypter.decrypt("}|w|\u007f"), eventRecord.origin);
        contentValues.put(StringDecrypter.decrypt("x\u007ft"), eventRecord.attribute.name);
        Object requireNonNull = LooperAwarePreconditions.requireNonNull(eventRecord.attribute.getValue());
        putTypedValue(contentValues, StringDecrypter.decrypt("x\u007fu"), requireNonNull);
        contentValues.put(StringDecrypter.decrypt("}yt||"), eventRecord.active);
        contentValues.put(StringDecrypter.decrypt("}|{tr"), eventRecord.triggerEventName);
        contentValues.put(StringDecrypter.decrypt("}|{u{"), eventRecord.timeToLive);
        // The three event fields are marshalled to byte arrays here and parsed back with
        // EventParams.CREATOR in loadEventRecord and queryConditionalProperties.
        contentValues.put(StringDecrypter.decrypt("}szz{"), services.getUtils().marshall(eventRecord.triggeredEvent));
        contentValues.put(StringDecrypter.decrypt("}|{ts"), eventRecord.creationTimestamp);
        contentValues.put(StringDecrypter.decrypt("}szzz"), services.getUtils().marshall(eventRecord.timedOutEvent));
        contentValues.put(StringDecrypter.decrypt("}|{tz"), eventRecord.attribute.timestamp);
        contentValues.put(StringDecrypter.decrypt("}|{uz"), eventRecord.triggerTimeout);
        contentValues.put(StringDecrypter.decrypt("}szzy"), services.getUtils().marshall(eventRecord.expiredEvent));
        try {
            if (openDatabase().insertWithOnConflict(StringDecrypter.decrypt("}|s}y"), null, contentValues, 5) == -1L) {
                services.getLogger().error().log(StringDecrypter.decrypt("}s{\u007fz"), LogUtils.format(str));
            }
        } catch (SQLiteException e) {
            services.getLogger().error().log(StringDecrypter.decrypt("}s{\u007fy"), LogUtils.format(str), e);
        }
        return true;
    }

    /**
     * Stores a user attribute with insert-or-replace. An attribute that already exists is
     * overwritten without any cap. For a new one, names accepted by EventParamHelper.isUserName
     * are capped per app by getIntInRange with bounds 25 and 100, one specific name string skips
     * the cap, and any other name is capped at 25 per app and origin. Reaching a cap returns
     * false; otherwise it returns true even if the insert fails and is only logged.
     */
    public final boolean storeUserAttribute(UserAttributeRow attribute) {
        LooperAwarePreconditions.requireNonNull(attribute);
        checkOnWorkerThread();
        ensureInitialized();
        if (loadUserAttribute(attribute.appId, attribute.name) == null) {
            if (EventParamHelper.isUserName(attribute.name)) {
                if (longForQuery(StringDecrypter.decrypt("}s{\u007fx"), new String[]{attribute.appId})
                        >= services.getFeatureFlags().getIntInRange(attribute.appId, CacheSettings.twentyFiveSettingJ, 25, 100)) {
                    return false;
                }
            } else if (!StringDecrypter.decrypt("}|ptr").equals(attribute.name)) {
                long count = longForQuery(StringDecrypter.decrypt("}s{\u007f\u007f"),
                        new String[]{attribute.appId, attribute.origin});
                services.getFeatureFlags();
                // For example, 24 existing attributes for the origin let a 25th through, and 25
                // reject the next one.
                if (count >= 25L) {
                    return false;
                }
            }
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecrypter.decrypt("txp~"), attribute.appId);
        contentValues.put(StringDecrypter.decrypt("}|w|\u007f"), attribute.origin);
        contentValues.put(StringDecrypter.decrypt("x\u007ft"), attribute.name);
        contentValues.put(StringDecrypter.decrypt("}sz{y"), attribute.timestamp);
        Object obj = attribute.value;
        putTypedValue(contentValues, StringDecrypter.decrypt("x\u007fu"), obj);
        try {
            if (openDatabase().insertWithOnConflict(StringDecrypter.decrypt("}|s}~"), null, contentValues, 5) == -1L) {
                services.getLogger().error().log(StringDecrypter.decrypt("}s{\u007f~"), LogUtils.format(attribute.appId));
            }
        } catch (SQLiteException e) {
            services.getLogger().error().log(StringDecrypter.decrypt("}s{\u007f}"),
                    LogUtils.format(attribute.appId), e);
        }
        return true;
    }

    /**
     * True when the first column of the query is nonzero. A query that yields no row throws
     * through longForQuery instead of returning false.
     */
    public final boolean hasEvents() {
        return longForQuery(StringDecrypter.decrypt("}s{~y"), null) != 0L;
    }

    /**
     * Same pattern as hasEvents with its own query; hasConditionalProperties below follows it as
     * well.
     */
    public final boolean hasUserAttributes() {
        return longForQuery(StringDecrypter.decrypt("}s{~x"), null) != 0L;
    }

    public final boolean hasConditionalProperties() {
        return longForQuery(StringDecrypter.decrypt("}s{~\u007f"), null) != 0L;
    }
}
