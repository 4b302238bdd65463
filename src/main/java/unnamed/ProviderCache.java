package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

/**
 * Caches provider lookups by key; both a found value and a missing key (null) are remembered until
 * the next reset.
 */
public final class ProviderCache {
    public static final Uri contentUri = Uri.parse(
            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~w}|"));
    public static final Uri contentUriLegacy = Uri.parse(
            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~w}s"));
    public static final Pattern truePattern = Pattern.compile(
            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~w}r"),
            Pattern.CASE_INSENSITIVE);
    public static final Pattern falsePattern = Pattern.compile(
            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~w~{"),
            Pattern.CASE_INSENSITIVE);

    // When set, the cached maps are reset on the next query.
    public static final AtomicBoolean refreshFlag = new AtomicBoolean();

    // All cacheMap and other member access happens while holding the class lock.
    public static HashMap<String, String> cacheMap = null;
    public static final HashMap<String, String> pendingMap = new HashMap<String, String>();
    public static final HashMap<String, Boolean> pendingKeys = new HashMap<String, Boolean>();
    public static final HashMap<String, Boolean> missingMap = new HashMap<String, Boolean>();
    public static final HashMap<String, Boolean> ignoredMap = new HashMap<String, Boolean>();
    public static final String emptyStrings[] = new String[0];
    // Replaced on every reset so that results of queries started before it are not cached.
    public static Object cacheToken = null;
    public static boolean cleared;

    /**
     * Queries a setting from the content provider, using the cache when it holds the key.
     *
     * @param resolver     Used to get the ContentProvider
     * @param key          The name of the setting to load
     * @param defaultValue not consulted
     * @return The value for key, or {@code null} if it can't be found.
     */
    public static String queryValue(ContentResolver resolver, String key, String defaultValue) {
        Object cacheGeneration = null;

        synchronized (ProviderCache.class) {
            if (cacheMap == null) {
                // Cleared here so a change signalled before the map existed does not trigger a
                // reset on the next call.
                refreshFlag.set(false);
                cacheMap = new HashMap<String, String>();
                cacheToken = new Object();
                cleared = false;
                // Registered only once, when the map is first created; it also covers URIs below
                // contentUri.
                resolver.registerContentObserver(contentUri, true, new ProviderChangeObserver(null));
            } else if (refreshFlag.getAndSet(false)) {
                cacheMap.clear();
                pendingMap.clear();
                pendingKeys.clear();
                missingMap.clear();
                ignoredMap.clear();
                // New token, so that pending queries have no effect on the new data set.
                cacheToken = new Object();
                cleared = false;
            }

            // Read under the lock. The provider query runs without the lock, and putCached drops
            // the result if a reset replaced the token meanwhile.
            cacheGeneration = cacheToken;

            // containsKey is used rather than a null check, so a cached null answers without
            // querying again.
            if (cacheMap.containsKey(key)) {
                return cacheMap.get(key);
            }
            int length = emptyStrings.length;
        }

        Cursor c = resolver.query(contentUri, /* projection= */ null, /* selection= */ null,
                new String[]{key}, /* sortOrder= */ null);

        // A null cursor returns null without caching, so the next call queries again.
        if (c == null) {
            return null;
        }

        try {
            // Only column 1 of the first row is read; no rows means null.
            String value = c.moveToFirst() ? c.getString(1) : null;
            if (value != null && value.equals(null)) {
                value = null;
            }
            // Store both found and missing results in the cache.
            putCached(cacheGeneration, key, value);
            return value;
        } finally {
            c.close();
        }
    }

    /**
     * Saves a key/value pair in {@link #cacheMap} if the provided generation matches
     * {@link #cacheToken}.
     */
    public static void putCached(Object generation, String key, String value) {
        synchronized (ProviderCache.class) {
            if (generation == cacheToken) {
                cacheMap.put(key, value);
            }
        }
    }

    public static AtomicBoolean getRefreshFlag() {
        return refreshFlag;
    }
}
