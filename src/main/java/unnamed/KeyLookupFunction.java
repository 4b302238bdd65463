package unnamed;

import android.util.LruCache;

public final class KeyLookupFunction extends LruCache {
  public final AppConfigStore cache;

  // The cache size is always 20 entries; the size argument is not used.
  public KeyLookupFunction(AppConfigStore cache, int maxSize) {
    super(20);
    this.cache = cache;
  }

  /**
   * Keys are cast to String, so a key of any other type fails with ClassCastException before the
   * lookup.
   */
  @Override
  public final Object create(Object key) {
    String input = (String) key;
    LooperAwarePreconditions.checkNotEmpty(input);
    return AppConfigStore.getRuntime(cache, input);
  }
}
