/*
 * Walks a TreeStore's entries in two phases: first its indexed entry list by position, then its
 * backing map through one lazily created map iterator. index keeps counting past the list's end,
 * so once it reaches the list size every next and remove go to the map iterator. remove works once
 * per next call, bumps the store's modification count before deleting, and otherwise throws
 * IllegalStateException.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.Iterator;
import java.util.Map;

public final class HybridEntryIterator implements Iterator {
    public int index;
    public Iterator mapIterator;
    public boolean removeAllowed;
    public final TreeStore store;

    public HybridEntryIterator(TreeStore store, TreeStoreAccess access) {
        this.store = store;
        this.index = -1;
    }

    @Override
    public final boolean hasNext() {
        return this.index + 1 < TreeStore.getEntries(store).size() || (!TreeStore.getBackingMap(store).isEmpty() && mapIterator().hasNext());
    }

    @Override
    public final Object next() {
        this.removeAllowed = true;
        int i = this.index + 1;
        this.index = i;
        return i < TreeStore.getEntries(store).size() ? (Map.Entry) TreeStore.getEntries(store).get(this.index) : (Map.Entry) mapIterator().next();
    }

    @Override
    public final void remove() {
        if (this.removeAllowed) {
            this.removeAllowed = false;
            TreeStore.incrementModCount(store);
            if (this.index < TreeStore.getEntries(store).size()) {
                TreeStore.removeEntryAt(store, this.index);
                // Steps back so the next call returns the element that shifted into the freed
                // slot; e.g. removing at index 0 leaves index -1, and next returns what was entry
                // 1.
                this.index--;
                return;
            }
            mapIterator().remove();
            return;
        }
        throw new IllegalStateException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|tyz"));
    }

    public final Iterator mapIterator() {
        if (this.mapIterator == null) {
            this.mapIterator = TreeStore.getBackingMap(store).entrySet().iterator();
        }
        return this.mapIterator;
    }
}
