package unnamed;

/**
 * A bucket made for one size of a pool.
 */
public class BucketCreator<V> extends Bucket<V> {
    public BucketCreator(int itemSize, int maxLength, int inUseLength) {
        super(itemSize, maxLength, inUseLength);
    }
}
