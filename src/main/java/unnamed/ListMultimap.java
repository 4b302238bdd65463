package unnamed;

import java.util.List;

/** A multimap that keeps each key's values in a list, in insertion order. */
public interface ListMultimap<K, V> extends Multimap<K, V> {
    @Override
    List<V> get(K key);
}
