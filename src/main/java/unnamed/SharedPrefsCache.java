/*
 * Keeps SharedPrefsCache instances in a static map and exposes them as a Lookup. Every access to
 * the map holds the class lock, either through the synchronized block in getInstance or the static
 * synchronized clearAll.
 */
package unnamed;

import androidx.collection.ArrayMap;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import java.util.Iterator;
import java.util.Map;

public final class SharedPrefsCache implements Lookup {
    /**
     * ArrayMap is not thread-safe, which is why each read and each clear holds the class lock.
     */
    public static final Map instances = new ArrayMap<>();
    public SharedPreferences prefs;

    public static SharedPrefsCache getInstance(Context context, String name, Runnable onChange) {
        if (BuildFlags.isEnabled()) {
            throw null;
        }

        // The lookup holds the class lock, so it cannot interleave with clearAll.
        synchronized(SharedPrefsCache.class) {
            SharedPrefsCache cached = (SharedPrefsCache)instances.get((Object)null);
            if (cached != null) {
                return cached;
            }
            // Disk reads are allowed on this thread for the block. The previous policy is restored
            // in finally, even when the block throws.
            StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
            try {
                throw null;
            } finally {
                StrictMode.setThreadPolicy(policy);
            }
        }
    }

    public static synchronized void clearAll() {
        Iterator iterator = instances.values().iterator();
        if (iterator.hasNext()) {
            SharedPrefsCache entry = (SharedPrefsCache)iterator.next();
            SharedPreferences entryPrefs = entry.prefs;
            throw null;
        }
        // Empties the shared map, so later getInstance calls find no cached entry.
        instances.clear();
    }

    @Override
    public final Object resolve(String key) {
        throw null;
    }

}
