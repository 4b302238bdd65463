package unnamed;

import android.util.LruCache;

public final class KeyLookupFunction extends LruCache {
  public final ConfigStore2 cache;

  // The cache size is always 20 entries; the size argument is not used.
  public KeyLookupFunction(ConfigStore2 cache, int maxSize) {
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
    Preconditions4.checkNotEmpty(input);
    return ConfigStore2.getRuntime(cache, input);
  }
}
