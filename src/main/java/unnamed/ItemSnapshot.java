/*
 * Holds a copied list of Triplet items plus a position; equality, hashing and equalsItems look
 * only at the items, so snapshots differing only in position are equal.
 */
package unnamed;

import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;
import java.util.List;

public final class ItemSnapshot {
    public final List<Triplet> items;
    public final int position;

    public ItemSnapshot(List<Triplet> items, int position) {
        // Shallow copy: later changes to the caller's list do not reach the snapshot, though
        // getItems returns this copy itself.
        this.items = new ArrayList<>(items);
        this.position = position;
    }

    public List<Triplet> getItems() {
        return this.items;
    }

    public int getPosition() {
        return this.position;
    }

    public boolean equalsItems(List<Triplet> items) {
        return this.items.equals(items);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ItemSnapshot))
            return false;
        ItemSnapshot other = (ItemSnapshot)object;
        return this.items.equals(other.items);
    }

    @Override
    public int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public String toString() {
        return StringDecrypter.decrypt("~s{z\u007f") + items + StringDecrypter.decrypt("}\u007fzu|");
    }
}
