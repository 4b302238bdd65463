/*
 * Brings an Android SQLite table in line with an expected column set, and narrows the database
 * file's permissions. migrateTable first looks the table up. If it is missing, it runs the given
 * create statement. Otherwise it reads the current column names, requires every listed required
 * column, runs the paired statement for each missing optional column, and warns about leftover
 * columns. fixDatabaseFilePermissions clears read and write access for everyone, then grants both
 * back to the owner only.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class TableSchemaUtil {

    /**
     * optionalColumnsToDefinitions is a flat array of pairs: each even index holds a column name,
     * and the next index holds the statement to run when that column is absent, e.g. {"a", stmtA,
     * "b", stmtB}; an odd length throws ArrayIndexOutOfBoundsException if the unpaired last name
     * is missing.
     */
    public static void migrateTable(LogUtils log, SQLiteDatabase db, String tableToMigrate,
                             String createUnmigratedTableStatement, String requiredColumns,
                             String[] optionalColumnsToDefinitions) throws SQLiteException {
        // check args
        if (log == null) {
            throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xq{~"));
        }
        // Check if the database table needs to be created.
        boolean tableExists = false;
        Cursor cursor = null;
        try {
            cursor = db.query(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xqz}"), new String[]{mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x\u007ft")},
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xqz|"), new String[]{tableToMigrate}, null, null, null);
            // moveToFirst is true only when the lookup returned at least one row; a failing lookup
            // is logged and leaves tableExists false, which leads to the create branch.
            tableExists = cursor.moveToFirst();
        } catch (SQLiteException e) {
            log.warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xqzs"), tableToMigrate, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (tableExists) {
            // The table exists, update it.
            int index = 0;
            try {
                Set<String> unusedKeys = new HashSet<>();
                cursor = db.rawQuery(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xqzr") + tableToMigrate + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xq{{"), null);
                try {
                    // Insert all table keys into unusedKeys.
                    Collections.addAll(unusedKeys, cursor.getColumnNames());
                } finally {
                    cursor.close();
                }
                // Remove each current, used key from unusedKeys.
                for (String req : requiredColumns.split(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|p"))) {
                    if (!unusedKeys.remove(req)) {
                        throw new SQLiteException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xq{z") + tableToMigrate + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xq{y") + req);
                    }
                }
                if (optionalColumnsToDefinitions != null) {
                    while (index < optionalColumnsToDefinitions.length) {
                        String optionalName = optionalColumnsToDefinitions[index];
                        // remove both tests whether the column exists and marks it used, so only
                        // absent optional columns get their statement run.
                        if (!unusedKeys.remove(optionalName)) {
                            String opt_stmt = optionalColumnsToDefinitions[index + 1];
                            db.execSQL(opt_stmt);
                        }
                        // Steps over one name/statement pair at a time; with four entries, index
                        // visits 0 and then 2.
                        index += 2;
                    }
                }
                // The remaining keys are table columns that are neither required nor optional;
                // they are only warned about and never dropped.
                if (!unusedKeys.isEmpty()) {
                    log.warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xq{x"), tableToMigrate, TextUtils.join(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x}"), unusedKeys));
                }
            } catch (SQLiteException e) {
                log.error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xq{\u007f"), tableToMigrate);
                // Rethrown after logging so the caller sees the failure; optional-column
                // statements executed before it are not undone here.
                throw e;
            }
        } else {
            // The table is absent or the lookup failed, so it is created with the full statement
            // and no column checks are made.
            db.execSQL(createUnmigratedTableStatement);
        }
    }

    public static void fixDatabaseFilePermissions(LogUtils log, SQLiteDatabase db) {
        if (log == null) {
            throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xq{~"));
        }
        final File dbFile = new File(db.getPath());
        // Clearing access for all users first, then granting it to the owner alone, leaves the
        // file readable and writable only by its owner. Each failed step is just logged, so
        // permission failures never throw.
        if (!dbFile.setReadable(false, false)) {
            log.warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xq{}"));
        }
        if (!dbFile.setWritable(false, false)) {
            log.warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xq{|"));
        }
        if (!dbFile.setReadable(true, true)) {
            log.warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xq{s"));
        }
        if (!dbFile.setWritable(true, true)) {
            log.warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xq{r"));
        }
    }
}
