package unnamed;

/** Looks a value up by key; null when there is none. */
public interface PropertyLookup<K, V> {
    V apply(K key) throws Throwable;
}
