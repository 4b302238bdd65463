package unnamed;

/** The cache an eviction policy trims: it removes an entry and its file. */
public interface CacheStore {
    void removeEntry(CacheEntry entry);
}
