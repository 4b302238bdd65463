package unnamed;

import android.content.SharedPreferences;

/**
 * The engine's stored log: warnings and errors the log writes (see {@link LogTask}) are kept in the
 * preferences under a key, the latest line with the count of lines recorded so far.
 */
public final class LogSink {
    public final EnginePreferences store;
    public final String key;

    public LogSink(EnginePreferences store, String key) {
        this.store = store;
        this.key = key;
    }

    public final void record(String line, long count) {
        SharedPreferences preferences = this.store.getPreferences();
        long total = preferences.getLong(this.key + "_count", 0L) + count;
        preferences.edit().putString(this.key + "_value", line).putLong(this.key + "_count", total).apply();
    }
}
