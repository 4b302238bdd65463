package unnamed;

import java.io.File;

/** A cache span whose file is named id.position.timestamp.v3.exo in the cache directory. */
public final class CacheSpan extends CacheEntry {
    public static final String SUFFIX = ".v3.exo";

    public CacheSpan(String key, long position, long length, long lastTouchTimestamp, File file) {
        super(key, position, length, lastTouchTimestamp, file);
    }

    public static File getCacheFile(File cacheDir, int id, long position, long timestamp) {
        return new File(cacheDir, id + "." + position + "." + timestamp + SUFFIX);
    }

    /** A span to look up the span at position with. */
    public static CacheSpan createLookup(String key, long position) {
        return new CacheSpan(key, position, -1, -1, null);
    }

    /** A span for an uncached range (length -1 for open-ended). */
    public static CacheSpan createHole(String key, long position, long length) {
        return new CacheSpan(key, position, length, -1, null);
    }

    public CacheSpan copyWithFile(File file, long lastTouchTimestamp) {
        Assertions.checkState(isCached);
        return new CacheSpan(key, position, length, lastTouchTimestamp, file);
    }
}
