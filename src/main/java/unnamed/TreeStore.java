package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A sorted map that keeps its first entries in a sorted array list and the rest in a tree map,
 * for maps that are mostly small. Iteration gives the array entries, then the tree's.
 */
public class TreeStore<K extends Comparable<K>, V> extends AbstractMap<K, V> {
    public final int maxArraySize;
    public final List<Entry> entries = new ArrayList<>();
    public SortedMap<K, V> overflow = new TreeMap<>();
    public int modCount;

    public TreeStore(int maxArraySize) {
        this.maxArraySize = maxArraySize;
    }

    public static List getEntries(TreeStore store) {
        return store.entries;
    }

    public static Map getBackingMap(TreeStore store) {
        return store.overflow;
    }

    public static void incrementModCount(TreeStore store) {
        store.modCount++;
    }

    public static Object removeEntryAt(TreeStore store, int index) {
        return store.removeArrayEntryAt(index);
    }

    public final class Entry implements Map.Entry<K, V>, Comparable<Entry> {
        public final K key;
        public V value;

        Entry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public V setValue(V newValue) {
            V old = value;
            value = newValue;
            return old;
        }

        @Override
        public int compareTo(Entry other) {
            return key.compareTo(other.key);
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Map.Entry)) {
                return false;
            }
            Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
            return key.equals(e.getKey()) && (value == null ? e.getValue() == null : value.equals(e.getValue()));
        }

        @Override
        public int hashCode() {
            return key.hashCode() ^ (value == null ? 0 : value.hashCode());
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    /** Index of the key in the array, or -(insertion point + 1). */
    private int binarySearch(K key) {
        int low = 0;
        int high = entries.size() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int cmp = key.compareTo(entries.get(mid).key);
            if (cmp < 0) {
                high = mid - 1;
            } else if (cmp > 0) {
                low = mid + 1;
            } else {
                return mid;
            }
        }
        return -(low + 1);
    }

    @Override
    public V put(K key, V value) {
        int index = binarySearch(key);
        if (index >= 0) {
            return entries.get(index).setValue(value);
        }
        int insertAt = -(index + 1);
        if (insertAt >= maxArraySize) {
            modCount++;
            return overflow.put(key, value);
        }
        modCount++;
        if (entries.size() == maxArraySize) {
            Entry last = entries.remove(maxArraySize - 1);
            overflow.put(last.key, last.value);
        }
        entries.add(insertAt, new Entry(key, value));
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public V get(Object key) {
        int index = binarySearch((K) key);
        return index >= 0 ? entries.get(index).value : overflow.get(key);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean containsKey(Object key) {
        return binarySearch((K) key) >= 0 || overflow.containsKey(key);
    }

    @Override
    @SuppressWarnings("unchecked")
    public V remove(Object key) {
        int index = binarySearch((K) key);
        if (index >= 0) {
            return removeArrayEntryAt(index);
        }
        if (overflow.isEmpty()) {
            return null;
        }
        modCount++;
        return overflow.remove(key);
    }

    private V removeArrayEntryAt(int index) {
        modCount++;
        V removed = entries.remove(index).value;
        if (!overflow.isEmpty()) {
            K first = overflow.firstKey();
            entries.add(new Entry(first, overflow.remove(first)));
        }
        return removed;
    }

    @Override
    public void clear() {
        modCount++;
        entries.clear();
        overflow.clear();
    }

    @Override
    public int size() {
        return entries.size() + overflow.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Set<Map.Entry<K, V>> entrySet() {
        return new EntrySetView(this, null);
    }
}
