package unnamed;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.StrictMode;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The key/value rows that a content provider serves for one URI (column 0 the key, column 1 the
 * value), read once and kept until the provider reports a change; then the rows are read again and
 * the change callback runs.
 */
public final class ContentConfigCache {
    public static final Map<Uri, ContentConfigCache> instances = new HashMap<>();

    public final ContentResolver resolver;
    public final Uri uri;
    public final Runnable onChange;
    public final ContentObserver observer;
    public final Object lock = new Object();
    private volatile Map<String, String> values;

    private ContentConfigCache(ContentResolver resolver, Uri uri, Runnable onChange) {
        this.resolver = resolver;
        this.uri = uri;
        this.onChange = onChange;
        this.observer = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                invalidate();
            }
        };
    }

    public static ContentConfigCache getInstance(ContentResolver resolver, Uri uri, Runnable onChange) {
        synchronized (ContentConfigCache.class) {
            ContentConfigCache cache = instances.get(uri);
            if (cache == null) {
                cache = new ContentConfigCache(resolver, uri, onChange);
                try {
                    resolver.registerContentObserver(uri, false, cache.observer);
                } catch (SecurityException e) {
                    // A provider this app may not observe is still read; its changes go unseen.
                }
                instances.put(uri, cache);
            }
            return cache;
        }
    }

    public static void clearAll() {
        synchronized (ContentConfigCache.class) {
            for (ContentConfigCache cache : instances.values()) {
                cache.resolver.unregisterContentObserver(cache.observer);
            }
            instances.clear();
        }
    }

    public void invalidate() {
        synchronized (lock) {
            values = null;
        }
        if (onChange != null) {
            onChange.run();
        }
    }

    public Map<String, String> getValues() {
        Map<String, String> current = values;
        if (current == null) {
            synchronized (lock) {
                current = values;
                if (current == null) {
                    StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
                    try {
                        current = query();
                    } finally {
                        StrictMode.setThreadPolicy(policy);
                    }
                    values = current;
                }
            }
        }
        return current;
    }

    private Map<String, String> query() {
        Cursor cursor;
        try {
            cursor = resolver.query(uri, null, null, null, null);
        } catch (SecurityException | IllegalArgumentException e) {
            return Collections.emptyMap();
        }
        if (cursor == null) {
            return Collections.emptyMap();
        }
        try {
            Map<String, String> rows = new HashMap<>();
            while (cursor.moveToNext()) {
                rows.put(cursor.getString(0), cursor.getString(1));
            }
            return rows;
        } finally {
            cursor.close();
        }
    }
}
