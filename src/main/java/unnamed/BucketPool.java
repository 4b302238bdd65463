package unnamed;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.common.references.ResourceReleaser;
import com.facebook.imagepipeline.memory.PoolStatsTracker;

/**
 * A pool of values kept in buckets by size: a request is rounded up to its bucket's size
 * (getNextSize), served from the bucket when it holds a value still valid, else newly allocated.
 * A value given back returns to its bucket while the bucket has room. Memory pressure empties
 * the buckets.
 */
public abstract class BucketPool<V> implements ResourceReleaser<V>, MemoryTrimmable {
    public final MemoryTrimmableRegistry memoryTrimmableRegistry;
    public final SparseRange poolParams;
    public final PoolStatsTracker poolStatsTracker;
    public final SparseArray<Bucket<V>> buckets = new SparseArray<>();

    public BucketPool(MemoryTrimmableRegistry memoryTrimmableRegistry, SparseRange poolParams,
            PoolStatsTracker poolStatsTracker) {
        this.memoryTrimmableRegistry = memoryTrimmableRegistry;
        this.poolParams = poolParams;
        this.poolStatsTracker = poolStatsTracker;
    }

    /** Makes the buckets of the configured sizes and registers for memory pressure. */
    public void initialize() {
        SparseIntArray sizes = poolParams.values;
        if (sizes != null) {
            for (int i = 0; i < sizes.size(); i++) {
                int size = sizes.keyAt(i);
                buckets.put(size, new Bucket<V>(normalize(size), sizes.valueAt(i), 0));
            }
        }
        memoryTrimmableRegistry.registerMemoryTrimmable(this);
    }

    public abstract V alloc(int bucketedSize);

    public abstract int getNextSize(int requestSize);

    /** Bytes taken by a value of the bucketed size. */
    public abstract int normalize(int bucketedSize);

    public abstract int getSize(V value);

    public abstract boolean isValid(V value);

    public V get(int size) {
        int bucketedSize = getNextSize(size);
        synchronized (this) {
            Bucket<V> bucket = buckets.get(bucketedSize);
            if (bucket != null) {
                V value;
                while ((value = bucket.get()) != null) {
                    if (isValid(value)) {
                        poolStatsTracker.onValueReuse(bucketedSize);
                        return value;
                    }
                }
                bucket.incrementInUseCount();
            }
        }
        poolStatsTracker.onAlloc(normalize(bucketedSize));
        return alloc(bucketedSize);
    }

    @Override
    public void release(V value) {
        int size = getSize(value);
        boolean kept = false;
        synchronized (this) {
            Bucket<V> bucket = buckets.get(size);
            if (bucket != null && isValid(value)) {
                kept = bucket.release(value);
            }
        }
        if (kept) {
            poolStatsTracker.onValueRelease(normalize(size));
        } else {
            poolStatsTracker.onFree(normalize(size));
        }
    }

    @Override
    public synchronized void trim(MemoryTrimType trimType) {
        for (int i = 0; i < buckets.size(); i++) {
            buckets.valueAt(i).freeList.clear();
        }
    }
}
