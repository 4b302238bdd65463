package unnamed;

/** Told of each change of a cache's entries, so it can evict entries when the cache is too big. */
public interface EvictionListener {
    boolean isEvictionEnabled();

    void onClear();

    void onSizeReserved(CacheStore store, String key, long previousEntrySize, long extraSizeRequested);

    void onEntryAdded(CacheStore store, CacheEntry entry);

    void onEntryRemoved(CacheStore store, CacheEntry entry);

    void onEntryReplaced(CacheStore store, CacheEntry oldEntry, CacheEntry newEntry);
}
