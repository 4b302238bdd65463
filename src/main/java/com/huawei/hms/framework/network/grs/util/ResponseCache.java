/*
 * Process-wide map from string keys to CacheEntry records, held in a ConcurrentHashMap so getEntry
 * and putEntry can be called from several threads. Each entry stores a max age and a timestamp,
 * and isFresh checks them against SystemClock.elapsedRealtime. Calling putEntry with an existing
 * key replaces its entry.
 */
package com.huawei.hms.framework.network.grs.util;

import android.os.SystemClock;

import com.huawei.hms.framework.common.Logger;
import com.telnenor.security.StringDecrypter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ResponseCache {
    private static final Map<String, CacheEntry> cache = new ConcurrentHashMap<String, CacheEntry>(16);

    /**
     * A missing key returns null; a null key throws NullPointerException because ConcurrentHashMap
     * rejects null keys and values.
     */
    public static CacheEntry getEntry(String key) {
        Logger.v(StringDecrypter.decrypt("}yzuy"), StringDecrypter.decrypt("}yzuz") + cache.size());
        CacheEntry entry = cache.get(key);
        Logger.v(StringDecrypter.decrypt("}yzuy"), StringDecrypter.decrypt("}yzux") + cache.size());
        return entry;
    }

    public static void putEntry(String key, CacheEntry entry) {
        Logger.v(StringDecrypter.decrypt("}yzuy"), StringDecrypter.decrypt("}yzu\u007f") + cache.size());
        cache.put(key, entry);
        Logger.v(StringDecrypter.decrypt("}yzuy"), StringDecrypter.decrypt("}yzu~") + cache.size());
    }

    public static class CacheEntry {
        private final long maxAge;

        private final long timestamp;

        public CacheEntry(long maxAge, long timestamp) {
            this.maxAge = maxAge;
            this.timestamp = timestamp;
        }

        /**
         * The timestamp must come from elapsedRealtime; with timestamp 1000 and maxAge 500, the
         * entry stays fresh up to 1500 inclusive.
         */
        public boolean isFresh() {
            return SystemClock.elapsedRealtime() - timestamp <= maxAge;
        }
    }
}
