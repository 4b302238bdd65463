/*
 * Keeps typed byte records in a local SQLite table. Callers marshal an object, insertRecord stores
 * it under a numeric type code, and drainRecords reads up to 100 rows back, rebuilds objects by
 * type and deletes the rows it read in the same transaction. insertRecord, drainRecords and
 * deleteExpired each open the database through openDatabase, work inside one transaction and retry
 * up to five times while the database is locked. The unavailable flag is the only state shared
 * between calls: once a full disk, another SQLite error or a failed open sets it, later calls
 * return false or null without touching the database. The type codes 0 to 3 written by the save
 * methods must match the cases in drainRecords.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.os.Parcel;
import android.os.SystemClock;

import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;
import java.util.List;

public final class SqlRecordStore extends BaseModule {
    /**
     * Set on a full disk, any other SQLite error or a failed open. insertRecord, drainRecords,
     * deleteExpired and openDatabase check it, and nothing in this class sets it back to false, so
     * one failure disables the store for the rest of this object's life.
     */
    public boolean unavailable;
    /**
     * Built once in the constructor with the same database name that databaseExists looks up.
     */
    public final DbOpenHelper dbHelper;

    @Override
    public final boolean isEnabled() {
        // Returns false on every call, whatever the manager's settings.
        return false;
    }

    public SqlRecordStore(MeasurementManager manager) {
        super(manager);
        Context context = manager.getContext();
        manager.getFeatureFlags();
        // This name must stay equal to the one databaseExists checks, or drainRecords and
        // deleteExpired would find no file and return early.
        String databaseName = StringDecrypter.decrypt("~xrzr");
        this.dbHelper = new DbOpenHelper(this, context, databaseName);
    }

    public final boolean insertRecord(int type, byte[] data) {
        ensureInitialized();
        if (this.unavailable) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(StringDecrypter.decrypt("\u007f~v"), Integer.valueOf(type));
        values.put(StringDecrypter.decrypt("}y{|"), data);
        manager.getFeatureFlags();
        // Up to five attempts; a locked database waits a little longer each time.
        int sleepMs = 5;
        // Locked waits grow as 5, 25, 45, 65 and 85 ms, about 225 ms over all five attempts,
        // before the loop gives up.
        for (int openAttempts = 0; openAttempts < 5; openAttempts++) {
            Cursor cursor = null;
            SQLiteDatabase db = null;
            try {
                // openDatabase returns null once unavailable is set, so after a full-disk or other
                // SQLite error the next attempt leaves here with false instead of retrying.
                db = openDatabase();
                if (db == null) {
                    this.unavailable = true;
                    return false;
                }
                // Trimming and inserting share one transaction, so a failure between them rolls
                // both back.
                db.beginTransaction();
                cursor = db.rawQuery(StringDecrypter.decrypt("~xs}s"), null);
                long totalCount = 0;
                // A null cursor or an empty result leaves the count at zero, so nothing is
                // trimmed.
                if (cursor != null && cursor.moveToFirst()) {
                    totalCount = cursor.getLong(0);
                }
                String tableName = StringDecrypter.decrypt("~xr{x");
                // At 100000 or more, rows are deleted before the insert; with a count of exactly
                // 100000 the computed value is 100000 - 100000 + 1 = 1, passed as the only
                // argument of the delete clause.
                if (totalCount >= 100000) {
                    manager.getLogger().error().log(StringDecrypter.decrypt("~xs}r"));
                    long excessCount = 100000 - totalCount + 1;
                    String[] whereArgs = new String[]{Long.toString(excessCount)};
                    long deleted = db.delete(tableName, StringDecrypter.decrypt("~xs~{"), whereArgs);
                    // delete returns the number of rows removed; a mismatch is only logged, with
                    // expected, actual and their difference, and the insert still goes ahead.
                    if (deleted != excessCount) {
                        manager.getLogger().error().log(StringDecrypter.decrypt("~xs~z"), Long.valueOf(excessCount), Long.valueOf(deleted), Long.valueOf(excessCount - deleted));
                    }
                }
                // insertOrThrow raises an exception instead of returning -1 as insert would, so a
                // failed insert never reaches the success return.
                db.insertOrThrow(tableName, null, values);
                // Marking the transaction successful before endTransaction commits it; ending
                // without the mark rolls it back.
                db.setTransactionSuccessful();
                db.endTransaction();
                return true;
            } catch (SQLiteFullException e) {
                manager.getLogger().error().log(StringDecrypter.decrypt("~xs~x"), e);
                this.unavailable = true;
            } catch (SQLiteDatabaseLockedException e) {
                SystemClock.sleep((long) sleepMs);
                sleepMs += 20;
            } catch (SQLiteException e) {
                // Ending a transaction that was never marked successful rolls back any trim
                // already done in this attempt.
                if (db != null && db.inTransaction()) {
                    db.endTransaction();
                }
                manager.getLogger().error().log(StringDecrypter.decrypt("~xs~y"), e);
                this.unavailable = true;
            } finally {
                // Cursor and database are closed after every attempt, the successful return
                // included, so each retry opens a fresh connection.
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            }
        }
        // Reached when the fifth attempt fails, whether locked or from an error, since errors in
        // earlier attempts return through openDatabase's null.
        String message = StringDecrypter.decrypt("~xs~\u007f");
        manager.getLogger().info().log(message);
        return false;
    }

    /**
     * Marshals the params through a Parcel and stores them as type 0; payloads above 131072 bytes
     * (128 KiB) are logged at debug level and dropped, returning false.
     */
    public final boolean saveState(EventParams params) {
        Parcel parcel = Parcel.obtain();
        params.writeToParcel(parcel, 0);
        // The bytes are copied out before recycle, since a recycled Parcel goes back to the pool
        // and must not be read again.
        byte[] data = parcel.marshall();
        parcel.recycle();
        if (data.length <= 131072) {
            return insertRecord(0, data);
        }
        String message = StringDecrypter.decrypt("~xs}}");
        manager.getLogger().debug().log(message);
        return false;
    }

    /**
     * Same path as saveState but stored as type 1, which drainRecords rebuilds with
     * UserAttribute.CREATOR.
     */
    public final boolean saveConfig(UserAttribute record) {
        Parcel parcel = Parcel.obtain();
        record.writeToParcel(parcel, 0);
        byte[] data = parcel.marshall();
        parcel.recycle();
        if (data.length <= 131072) {
            return insertRecord(1, data);
        }
        String message = StringDecrypter.decrypt("~xs}|");
        manager.getLogger().debug().log(message);
        return false;
    }

    /**
     * Marshalled through the manager's utils instead of a Parcel obtained here, stored as type 2
     * and rebuilt in drainRecords with EventRecord.CREATOR, so both sides must agree on the byte
     * layout.
     */
    public final boolean saveRequest(EventRecord record) {
        byte[] data = manager.getUtils().marshall(record);
        if (data.length <= 131072) {
            return insertRecord(2, data);
        }
        String message = StringDecrypter.decrypt("~xs}~");
        manager.getLogger().debug().log(message);
        return false;
    }

    /**
     * Stores an empty type 3 row; drainRecords looks such a row up to build its event query, and
     * deleteExpired passes the same code 3.
     */
    public final boolean saveMarker() {
        return insertRecord(3, new byte[0]);
    }

    /**
     * Returns null when the store is unavailable, the open fails or the last attempt fails, and an
     * empty list when no database file exists, so callers must handle both.
     */
    public final List drainRecords(int limit) {
        String columnId = StringDecrypter.decrypt("}sz~~");
        String errorTag = StringDecrypter.decrypt("~xru|");
        ensureInitialized();
        if (this.unavailable) {
            return null;
        }
        List results = new ArrayList<>();
        // Checking the file first returns before any open when nothing has been stored yet.
        if (!databaseExists()) {
            return results;
        }
        int sleepMs = 5;
        for (int attempts = 0; attempts < 5; attempts++) {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try {
                db = openDatabase();
                if (db == null) {
                    this.unavailable = true;
                    return null;
                }
                // Reading and deleting share one transaction, so rows are removed only if the
                // whole read commits.
                db.beginTransaction();
                // Row id of a marker record (type 3), or -1 when there is none.
                long maxRowId;
                Cursor markerCursor = null;
                try {
                    String tableName = StringDecrypter.decrypt("~xr{x");
                    String[] markerColumns = new String[]{columnId};
                    String markerSelection = StringDecrypter.decrypt("~xrus");
                    String[] markerArgs = new String[]{"3"};
                    String markerOrderBy = StringDecrypter.decrypt("~xrur");
                    // The "3" argument is the marker type code written by saveMarker, and the
                    // limit of "1" fetches at most one row id.
                    markerCursor = db.query(tableName, markerColumns, markerSelection, markerArgs, null, null, markerOrderBy, "1");
                    if (markerCursor.moveToFirst()) {
                        maxRowId = markerCursor.getLong(0);
                    } else {
                        maxRowId = -1;
                    }
                } finally {
                    if (markerCursor != null) {
                        markerCursor.close();
                    }
                }
                String eventWhereClause = null;
                String[] eventWhereArgs = null;
                // Without a marker row the event query has no where clause and reads from the
                // whole table.
                if (maxRowId != -1) {
                    eventWhereClause = StringDecrypter.decrypt("~xs|{");
                    eventWhereArgs = new String[]{String.valueOf(maxRowId)};
                }
                String[] eventColumns = new String[]{columnId, StringDecrypter.decrypt("\u007f~v"), StringDecrypter.decrypt("}y{|")};
                // At most 100 rows are read per call, so a larger table takes several calls to
                // drain.
                cursor = db.query(StringDecrypter.decrypt("~xr{x"), eventColumns, eventWhereClause, eventWhereArgs, null, null, StringDecrypter.decrypt("~xs|z"), Integer.toString(100));
                // rowId ends as the id of the last row read, or stays -1 when the query returns
                // nothing, so the delete below then matches no positive row id.
                long rowId = -1;
                while (cursor.moveToNext()) {
                    rowId = cursor.getLong(0);
                    int eventType = cursor.getInt(1);
                    byte[] data = cursor.getBlob(2);
                    switch (eventType) {
                        case 0: {
                            Parcel parcel = Parcel.obtain();
                            EventParams params = null;
                            try {
                                // unmarshall leaves the read position at the end of the data, so
                                // it is reset to 0 before the creator reads.
                                parcel.unmarshall(data, 0, data.length);
                                parcel.setDataPosition(0);
                                params = EventParams.CREATOR.createFromParcel(parcel);
                            } catch (SafeParcelReader.ParseException e) {
                                manager.getLogger().error().log(StringDecrypter.decrypt("~xs|y"));
                            } finally {
                                parcel.recycle();
                            }
                            if (params != null) {
                                results.add(params);
                            }
                            break;
                        }
                        case 1: {
                            Parcel parcel = Parcel.obtain();
                            UserAttribute config = null;
                            try {
                                parcel.unmarshall(data, 0, data.length);
                                parcel.setDataPosition(0);
                                config = UserAttribute.CREATOR.createFromParcel(parcel);
                            } catch (SafeParcelReader.ParseException e) {
                                manager.getLogger().error().log(StringDecrypter.decrypt("~xs|x"));
                            } finally {
                                parcel.recycle();
                            }
                            if (config != null) {
                                results.add(config);
                            }
                            break;
                        }
                        case 2: {
                            Parcel parcel = Parcel.obtain();
                            EventRecord request = null;
                            try {
                                parcel.unmarshall(data, 0, data.length);
                                parcel.setDataPosition(0);
                                request = EventRecord.CREATOR.createFromParcel(parcel);
                            } catch (SafeParcelReader.ParseException e) {
                                manager.getLogger().error().log(StringDecrypter.decrypt("~xs|\u007f"));
                            } finally {
                                parcel.recycle();
                            }
                            if (request != null) {
                                results.add(request);
                            }
                            break;
                        }
                        // Marker rows and unknown type codes add nothing to the result but are
                        // deleted with the rest.
                        case 3:
                            manager.getLogger().warn().log(StringDecrypter.decrypt("~xs|~"));
                            break;
                        default:
                            manager.getLogger().error().log(StringDecrypter.decrypt("~xs|}"));
                            break;
                    }
                }
                String[] deleteArgs = new String[]{Long.toString(rowId)};
                // Every row up to the last one read is deleted, markers and unparsable rows
                // included, so deleting more rows than objects returned is normal and only fewer
                // is logged.
                if (db.delete(StringDecrypter.decrypt("~xr{x"), "rowid <= ?", deleteArgs) < results.size()) {
                    manager.getLogger().error().log(StringDecrypter.decrypt("~xs|s"));
                }
                db.setTransactionSuccessful();
                db.endTransaction();
                return results;
            } catch (SQLiteFullException e) {
                // Full-disk and generic errors share one message and both disable the store, so
                // the next attempt returns null through openDatabase.
                manager.getLogger().error().log(errorTag, e);
                this.unavailable = true;
            } catch (SQLiteDatabaseLockedException e) {
                SystemClock.sleep((long) sleepMs);
                sleepMs += 20;
            } catch (SQLiteException e) {
                if (db != null && db.inTransaction()) {
                    db.endTransaction();
                }
                manager.getLogger().error().log(errorTag, e);
                this.unavailable = true;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            }
        }
        // Reached when the fifth attempt fails; null tells the caller that nothing was read or
        // deleted.
        String message = StringDecrypter.decrypt("~xs|r");
        manager.getLogger().warn().log(message);
        return null;
    }

    /**
     * Deletes rows matching a clause that takes the marker code 3 as its argument, in one
     * transaction under the same retry rules as insertRecord; returns false when unavailable, when
     * no database file exists or when every attempt fails.
     */
    public final boolean deleteExpired() {
        String errorTag = StringDecrypter.decrypt("~xs}y");
        ensureInitialized();
        if (this.unavailable) {
            return false;
        }
        if (!databaseExists()) {
            return false;
        }
        int sleepMs = 5;
        for (int openAttempts = 0; openAttempts < 5; openAttempts++) {
            SQLiteDatabase db = null;
            try {
                db = openDatabase();
                if (db == null) {
                    this.unavailable = true;
                    return false;
                }
                db.beginTransaction();
                // The number of deleted rows is ignored; true means only that the transaction
                // committed.
                db.delete(StringDecrypter.decrypt("~xr{x"), StringDecrypter.decrypt("~xs}x"), new String[]{Integer.toString(3)});
                db.setTransactionSuccessful();
                db.endTransaction();
                return true;
            } catch (SQLiteFullException e) {
                manager.getLogger().error().log(errorTag, e);
                this.unavailable = true;
            } catch (SQLiteDatabaseLockedException e) {
                SystemClock.sleep((long) sleepMs);
                sleepMs += 20;
            } catch (SQLiteException e) {
                if (db != null && db.inTransaction()) {
                    db.endTransaction();
                }
                manager.getLogger().error().log(errorTag, e);
                this.unavailable = true;
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
        String message = StringDecrypter.decrypt("~xs}\u007f");
        manager.getLogger().warn().log(message);
        return false;
    }

    /**
     * Declared to throw SQLiteException, which getWritableDatabase may raise and the callers'
     * catch blocks handle; a null database marks the store unavailable.
     */
    public final SQLiteDatabase openDatabase() throws SQLiteException {
        if (this.unavailable) {
            return null;
        }
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        if (db != null) {
            return db;
        }
        this.unavailable = true;
        return null;
    }

    /**
     * Checks for the file under the app's database directory without opening it, so a call never
     * creates the database.
     */
    public final boolean databaseExists() {
        Context context = manager.getContext();
        manager.getFeatureFlags();
        return context.getDatabasePath(StringDecrypter.decrypt("~xrzr")).exists();
    }

    /**
     * Deletes every row, because a null where clause matches all rows, and logs the count only
     * when it is above zero. Unlike the other writers it uses no explicit transaction or retry,
     * and an SQLiteException here is only logged, leaving unavailable as it was.
     */
    public final void clear() {
        ensureInitialized();
        try {
            SQLiteDatabase db = openDatabase();
            if (db != null) {
                int deleted = db.delete(StringDecrypter.decrypt("~xr{x"), null, null);
                if (deleted > 0) {
                    String message = StringDecrypter.decrypt("~xs}{");
                    manager.getLogger().info().log(message, Integer.valueOf(deleted));
                }
            }
        } catch (SQLiteException e) {
            String message = StringDecrypter.decrypt("~xs}z");
            manager.getLogger().error().log(message, e);
        }
    }
}
