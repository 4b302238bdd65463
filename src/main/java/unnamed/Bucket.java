package unnamed;

import java.util.ArrayDeque;

/**
 * The free values of one size in a pool: at most maxLength are kept, and inUseLength counts those
 * handed out and not yet given back.
 */
public class Bucket<V> {
    public final int itemSize;
    public final int maxLength;
    public final ArrayDeque<V> freeList = new ArrayDeque<>();
    public int inUseLength;

    public Bucket(int itemSize, int maxLength, int inUseLength) {
        this.itemSize = itemSize;
        this.maxLength = maxLength;
        this.inUseLength = inUseLength;
    }

    /** A free value, now in use, or null when there is none. */
    public V get() {
        V value = freeList.poll();
        if (value != null) {
            inUseLength++;
        }
        return value;
    }

    public void incrementInUseCount() {
        inUseLength++;
    }

    /** Takes back a value in use; it is kept for reuse only while the bucket has room. */
    public boolean release(V value) {
        if (inUseLength > 0) {
            inUseLength--;
        }
        if (freeList.size() < maxLength) {
            freeList.addLast(value);
            return true;
        }
        return false;
    }
}
