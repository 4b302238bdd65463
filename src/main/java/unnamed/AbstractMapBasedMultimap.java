package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A list multimap kept in a backing map whose value collections come from {@link #o()}.
 * a() is the as-map view, created once through c(); d() the key set.
 */
public abstract class AbstractMapBasedMultimap<K, V> implements ListMultimap<K, V> {
    public final Map<K, Collection<V>> map;
    public int totalSize;
    public Map<K, Collection<V>> asMap;

    public AbstractMapBasedMultimap(Map<K, Collection<V>> map) {
        CollectionPreconditions.checkArgument(map.isEmpty(), "map not empty");
        this.map = map;
    }

    /** Creates an empty value collection for a new key. */
    public abstract List<V> o();

    /** Creates the as-map view. */
    public abstract Map<K, Collection<V>> c();

    /** Creates the key-set view. */
    public abstract Set<K> d();

    /** The backing map, read-only. */
    public Map<K, Collection<V>> q() {
        return Collections.unmodifiableMap(map);
    }

    /** The backing map's keys, read-only. */
    public Set<K> r() {
        return Collections.unmodifiableSet(map.keySet());
    }

    @Override
    public Map<K, Collection<V>> a() {
        Map<K, Collection<V>> result = asMap;
        if (result == null) {
            asMap = result = c();
        }
        return result;
    }

    public Set<K> keySet() {
        return d();
    }

    @Override
    public boolean put(K key, V value) {
        Collection<V> values = map.get(key);
        if (values == null) {
            values = o();
            map.put(key, values);
        }
        if (values.add(value)) {
            totalSize++;
            return true;
        }
        return false;
    }

    @Override
    public List<V> get(K key) {
        Collection<V> values = map.get(key);
        return values == null ? Collections.<V>emptyList() : Collections.unmodifiableList((List<V>) values);
    }

    @Override
    public int size() {
        return totalSize;
    }

    @Override
    public boolean equals(Object object) {
        return MultimapFactories.equalsImpl(this, object);
    }

    @Override
    public int hashCode() {
        return a().hashCode();
    }
}
