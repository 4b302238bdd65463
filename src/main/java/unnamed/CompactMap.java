package unnamed;

import androidx.collection.ArrayMap;

/** A map kept in two arrays, for the small maps of flags and settings. */
public class CompactMap<K, V> extends ArrayMap<K, V> {
    public CompactMap() {
        super();
    }

    public CompactMap(int capacity) {
        super(capacity);
    }
}
