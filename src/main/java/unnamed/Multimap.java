package unnamed;

import java.util.Collection;
import java.util.Map;

/** A map from keys to collections of values. */
public interface Multimap<K, V> {
    /** The multimap as a map from each key to its values. */
    Map<K, Collection<V>> a();

    boolean put(K key, V value);

    Collection<V> get(K key);

    int size();
}
