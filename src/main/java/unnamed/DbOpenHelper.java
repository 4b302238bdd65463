package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database of the record store (records kept while the measurement service can't be
 * reached). The database file is kept readable and writable by the app alone.
 */
public final class DbOpenHelper extends SQLiteOpenHelper {
    public final SqlRecordStore store;

    public DbOpenHelper(SqlRecordStore store, Context context, String name) {
        super(context, name, null, 1);
        this.store = store;
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        TableSchemaUtil.fixDatabaseFilePermissions(store.manager.getLogger(), database);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
