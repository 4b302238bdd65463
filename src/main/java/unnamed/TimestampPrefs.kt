package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.telnenor.security.mijh16181e9goeccb45h20nc7s

/** Object for persisting a timestamp as a long value in shared preferences. */
object TimestampPrefs {
    /** Save timestamp to preferences store. */
    fun saveTimestamp(context: Context, timestamp: Long) {
        // apply() writes to disk asynchronously, but the in-memory value is visible to a load
        // right away.
        getPrefs(context).edit().putLong(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sw|y"), timestamp).apply()
    }

    /**
     * Get timestamp from preferences store
     * @return -1 if no timestamp is set
     */
    fun loadTimestamp(context: Context): Long {
        // A saved value of -1 can't be told apart from a missing one here; hasTimestamp can.
        return getPrefs(context).getLong(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sw|y"), -1)
    }

    /** Check if any timestamp is set. */
    fun hasTimestamp(context: Context): Boolean {
        return getPrefs(context).contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sw|y"))
    }

    /** Read from shared preferences storage for the application. */
    fun getPrefs(context: Context): SharedPreferences =
            context.getSharedPreferences(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sw|x"), Context.MODE_PRIVATE)
}
