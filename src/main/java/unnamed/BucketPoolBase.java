package unnamed;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.imagepipeline.memory.PoolStatsTracker;

/**
 * A pool of byte arrays in buckets of fixed sizes: a request gets an array of the smallest
 * bucket size that holds it (or of its own size when none does), and an array given back is kept
 * for the next request of its bucket. Memory pressure empties the buckets.
 */
public class BucketPoolBase implements MemoryTrimmable {
    public final SparseRange poolParams;
    public final PoolStatsTracker poolStatsTracker;
    public final int[] bucketSizes;
    public final SparseArray<Bucket<byte[]>> buckets = new SparseArray<>();

    public BucketPoolBase(MemoryTrimmableRegistry memoryTrimmableRegistry, SparseRange poolParams,
            PoolStatsTracker poolStatsTracker) {
        this.poolParams = poolParams;
        this.poolStatsTracker = poolStatsTracker;
        SparseIntArray sizes = poolParams.values;
        bucketSizes = new int[sizes == null ? 0 : sizes.size()];
        for (int i = 0; i < bucketSizes.length; i++) {
            bucketSizes[i] = sizes.keyAt(i);
        }
        memoryTrimmableRegistry.registerMemoryTrimmable(this);
    }

    /** The bucket a request of this size goes to: the smallest bucket size that holds it. */
    public int getBucketedSize(int requestSize) {
        if (requestSize <= 0) {
            throw new IllegalArgumentException("size " + requestSize);
        }
        for (int size : bucketSizes) {
            if (size >= requestSize) {
                return size;
            }
        }
        return requestSize;
    }

    public int getSizeInBytes(int bucketedSize) {
        return bucketedSize;
    }

    /** Makes the bucket for a size; at most the configured number for that size are kept. */
    public Bucket<byte[]> newBucket(int bucketedSize) {
        return new Bucket<>(getSizeInBytes(bucketedSize),
                poolParams.values == null ? 0 : poolParams.values.get(bucketedSize, 0), 0);
    }

    public synchronized Bucket<byte[]> getBucket(int bucketedSize) {
        Bucket<byte[]> bucket = buckets.get(bucketedSize);
        if (bucket == null) {
            bucket = newBucket(bucketedSize);
            buckets.put(bucketedSize, bucket);
        }
        return bucket;
    }

    public byte[] get(int size) {
        int bucketedSize = getBucketedSize(size);
        Bucket<byte[]> bucket = getBucket(bucketedSize);
        synchronized (this) {
            byte[] reused = bucket.get();
            if (reused != null) {
                poolStatsTracker.onValueReuse(bucketedSize);
                return reused;
            }
            bucket.incrementInUseCount();
        }
        poolStatsTracker.onAlloc(getSizeInBytes(bucketedSize));
        return new byte[getSizeInBytes(bucketedSize)];
    }

    public void release(byte[] value) {
        Bucket<byte[]> bucket = getBucket(value.length);
        boolean kept;
        synchronized (this) {
            kept = bucket.release(value);
        }
        if (kept) {
            poolStatsTracker.onValueRelease(value.length);
        } else {
            poolStatsTracker.onFree(value.length);
        }
    }

    @Override
    public synchronized void trim(MemoryTrimType trimType) {
        for (int i = 0; i < buckets.size(); i++) {
            buckets.valueAt(i).freeList.clear();
        }
    }
}
