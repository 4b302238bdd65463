package unnamed;

import java.io.File;

/**
 * A span of a cached resource: key, byte position and length (-1 open-ended), and the file that
 * holds it when it is cached. Spans order by key, then position.
 */
public class CacheEntry implements Comparable<CacheEntry> {
    public final String key;
    public final long position;
    public final long length;
    public final boolean isCached;
    public final File file;
    public final long lastTouchTimestamp;

    public CacheEntry(String key, long position, long length, long lastTouchTimestamp, File file) {
        this.key = key;
        this.position = position;
        this.length = length;
        this.isCached = file != null;
        this.file = file;
        this.lastTouchTimestamp = lastTouchTimestamp;
    }

    public boolean isOpenEnded() {
        return length == -1;
    }

    public boolean isHoleSpan() {
        return !isCached;
    }

    @Override
    public int compareTo(CacheEntry another) {
        if (!key.equals(another.key)) {
            return key.compareTo(another.key);
        }
        long startOffsetDiff = position - another.position;
        return startOffsetDiff == 0 ? 0 : (startOffsetDiff < 0 ? -1 : 1);
    }

    @Override
    public String toString() {
        return "[" + position + ", " + length + "]";
    }
}
