/*
 * Presents a TreeStore as a Set of Map.Entry objects, so each add, remove, clear and size call
 * acts directly on the store. An entry is a member when the store maps its key to an equal value,
 * or when both are null. Iteration is handed to HybridEntryIterator.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class EntrySetView extends AbstractSet {
    public final TreeStore map;

    public EntrySetView(TreeStore weakMap, Platform platform) {
        this.map = weakMap;
    }
    @Override
    public final boolean add(Object object) {
        // A non-Entry argument throws ClassCastException, and keys must be Comparable for the put.
        Map.Entry entry = (Map.Entry) object;
        if (!this.contains(entry)) {
            this.map.put((Comparable) entry.getKey(), entry.getValue());
            return true;
        }
        // contains is true for a null value either when the key maps to null or when the key is
        // absent. Putting null and comparing sizes tells whether a new key was actually added.
        if (entry.getValue() == null) {
            int before = this.map.size();
            this.map.put((Comparable) entry.getKey(), null);
            return this.map.size() != before;
        }
        return false;
    }
    @Override
    public final boolean remove(Object object) {
        // Removes by key only when the mapped value also matches, so an entry with the right key
        // but another value leaves the store unchanged.
        if (this.contains(object)) {
            Map.Entry entry = (Map.Entry) object;
            this.map.remove(entry.getKey());
            return true;
        }
        return false;
    }
    @Override
    public final boolean contains(Object object) {
        Map.Entry<Object, Object> entry = (Map.Entry<Object, Object>) object;
        Object value = this.map.get(entry.getKey());
        // Uses reference equality first, which also matches two nulls, and equals otherwise.
        return (value == entry.getValue()) || (value != null && value.equals(entry.getValue()));
    }
    @Override
    public final void clear() {
        this.map.clear();
    }
    @Override
    public final int size() {
        return this.map.size();
    }
    @Override
    public final Iterator iterator() {
        return new HybridEntryIterator(this.map, null);
    }
}
