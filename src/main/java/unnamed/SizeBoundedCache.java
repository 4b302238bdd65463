/*
 * Keeps a cache within maxSize by evicting the least recently touched entries first. Store
 * callbacks keep entries and currentSize in step. trimToSize asks the store to remove the oldest
 * entry until the total plus any requested extra fits.
 */
package unnamed;

import java.util.TreeSet;

public final class SizeBoundedCache implements EvictionListener {

  /**
   * Entries are ordered oldest-touched first, so first() is the next one to evict.
   */
  public final TreeSet<CacheEntry> entries;

  public final long maxSize;

  /**
   * Running sum of entry lengths, changed only by the add and remove callbacks.
   */
  public long currentSize;

  public SizeBoundedCache(long maxCacheSize) {
    this.maxSize = maxCacheSize;
    this.entries =
        new TreeSet<>((CacheEntry first, CacheEntry second) -> compareEntries(first, second));
  }

  // Orders entries by timestamp, falling back to the entries' natural order on ties.
  public static int compareEntries(CacheEntry first, CacheEntry second) {
    // The difference is only tested for zero, and the sign comes from a direct comparison, which
    // cannot overflow.
    long currentTimedelta = first.lastTouchTimestamp - second.lastTouchTimestamp;
    if (currentTimedelta == 0L) {
      // Falling back to compareTo keeps the TreeSet from treating distinct entries with equal
      // timestamps as duplicates.
      return first.compareTo(second);
    }
    return first.lastTouchTimestamp < second.lastTouchTimestamp ? -1 : 1;
  }

  @Override
  public void onEntryRemoved(CacheStore store, CacheEntry entry) {
    this.entries.remove(entry);
    this.currentSize -= entry.length;
  }

  @Override
  public void onEntryReplaced(CacheStore store, CacheEntry replacedEntry, CacheEntry newEntry) {
    onEntryRemoved(store, replacedEntry);
    onEntryAdded(store, newEntry);
  }

  @Override
  public void onEntryAdded(CacheStore store, CacheEntry newEntry) {
    this.entries.add(newEntry);
    this.currentSize += newEntry.length;
    // If the new entry is the oldest, this trim can evict it.
    trimToSize(store, 0);
  }

  // Evicts the oldest entries until the requested extra size fits.
  public final void trimToSize(CacheStore store, long toExtend) {
    while (currentSize + toExtend > maxSize && !this.entries.isEmpty()) {
      // The loop advances only if removeEntry leads to onEntryRemoved, which shrinks entries and
      // currentSize.
      store.removeEntry(this.entries.first());
    }
  }

  @Override
  public void onClear() {}

  @Override
  public void onSizeReserved(
      CacheStore store, String key, long previousEntrySize, long extraSizeRequested) {
    // A request of -1 skips trimming entirely.
    if (extraSizeRequested == -1) {
      return;
    }
    trimToSize(store, extraSizeRequested);
  }

  @Override
  public boolean isEvictionEnabled() {
    return true;
  }
}
