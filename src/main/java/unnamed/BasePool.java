package unnamed;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.common.references.ResourceReleaser;
import com.facebook.imagepipeline.memory.PoolStatsTracker;

/**
 * A pool of reusable values in buckets by size: a request of a size is served from the bucket of
 * its item size when that holds a value, else a value is created; a value given back returns to
 * its bucket when it can be reused and the bucket has room, else it is freed. Memory pressure
 * frees all kept values.
 */
public abstract class BasePool<V> implements ResourceReleaser<V>, MemoryTrimmable {
    public final MemoryTrimmableRegistry memoryTrimmableRegistry;
    public final SparseRange poolParams;
    public final PoolStatsTracker poolStatsTracker;
    /** When set, buckets are made anew for each configured size on initialize. */
    public final boolean ignoreThreads;
    public final SparseArray<Bucket<V>> buckets = new SparseArray<>();

    public BasePool(MemoryTrimmableRegistry memoryTrimmableRegistry, SparseRange poolParams,
            PoolStatsTracker poolStatsTracker, boolean ignoreThreads) {
        this.memoryTrimmableRegistry = memoryTrimmableRegistry;
        this.poolParams = poolParams;
        this.poolStatsTracker = poolStatsTracker;
        this.ignoreThreads = ignoreThreads;
    }

    public void initialize() {
        SparseIntArray sizes = poolParams.values;
        if (sizes != null) {
            for (int i = 0; i < sizes.size(); i++) {
                int itemSize = getItemSize(sizes.keyAt(i));
                buckets.put(itemSize, new Bucket<V>(getMaxSize(itemSize), sizes.valueAt(i), 0));
            }
        }
        memoryTrimmableRegistry.registerMemoryTrimmable(this);
    }

    public abstract V createBitmap(int itemSize);

    public abstract void free(V value);

    public abstract int getSize(V value);

    /** Bytes taken by a value of the item size. */
    public abstract int getMaxSize(int itemSize);

    /** The item size that serves a request of this size. */
    public abstract int getItemSize(int requestSize);

    public abstract boolean canReuse(V value);

    /** A kept value of the bucket, or null. */
    public V getBitmap(Bucket<V> bucket) {
        return bucket.get();
    }

    public V get(int size) {
        int itemSize = getItemSize(size);
        synchronized (this) {
            Bucket<V> bucket = buckets.get(itemSize);
            if (bucket != null) {
                V value = getBitmap(bucket);
                if (value != null) {
                    poolStatsTracker.onValueReuse(itemSize);
                    return value;
                }
                bucket.incrementInUseCount();
            }
        }
        poolStatsTracker.onAlloc(getMaxSize(itemSize));
        return createBitmap(itemSize);
    }

    @Override
    public void release(V value) {
        int size = getSize(value);
        boolean kept = false;
        synchronized (this) {
            Bucket<V> bucket = buckets.get(size);
            if (bucket != null && canReuse(value)) {
                kept = bucket.release(value);
            }
        }
        if (kept) {
            poolStatsTracker.onValueRelease(getMaxSize(size));
        } else {
            free(value);
            poolStatsTracker.onFree(getMaxSize(size));
        }
    }

    @Override
    public synchronized void trim(MemoryTrimType trimType) {
        for (int i = 0; i < buckets.size(); i++) {
            Bucket<V> bucket = buckets.valueAt(i);
            V value;
            while ((value = bucket.freeList.poll()) != null) {
                free(value);
            }
        }
    }
}
