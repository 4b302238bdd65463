package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the event store's database. After a failed open, no new attempt is made for an hour: the
 * store's tracker remembers when the open failed, and until then each open throws at once, which
 * the store's callers handle as any other SQLiteException. The database file is kept readable and
 * writable by the app alone.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    public static final long RETRY_DELAY_MILLIS = 3600000L;

    public final EventStore store;

    public DatabaseHelper(EventStore store, Context context, String name) {
        super(context, name, null, 1);
        this.store = store;
    }

    @Override
    public final SQLiteDatabase getWritableDatabase() {
        Tracker tracker = EventStore.getTracker(store);
        if (!tracker.hasElapsed(RETRY_DELAY_MILLIS)) {
            throw new SQLiteException("Database open failed");
        }
        try {
            SQLiteDatabase database = super.getWritableDatabase();
            tracker.clear();
            return database;
        } catch (SQLiteException e) {
            tracker.start();
            store.services.getLogger().error().log("Opening the database failed", e);
            throw e;
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        TableSchemaUtil.fixDatabaseFilePermissions(store.services.getLogger(), database);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
